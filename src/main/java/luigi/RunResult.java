/*
 * Holds the outcome of one run. The twelve-argument constructor fills every field and the getters
 * only read them. The no-argument constructor leaves the ints at zero and the strings at null.
 * Callers tell a failed request from a real result by those nulls, as the tests do with
 * getSolution and getStatus.
 */
package luigi;

/**
 * Result of one run as the server reports it; fields are set only in the constructors.
 */
public class RunResult {
    private String reason_finish;
    private int coins;
    private int score;
    private int commands_used;
    private int time_left;
    private int x_pos;
    private int world;
    private int stage;
    /**
     * Commands are stored joined with no separator, so the solution 4 then 5 reads "45".
     */
    private String solution;
    private String timestamp;
    /**
     * Kept as text, so a JSON true arrives as "true" and not as a boolean.
     */
    private String flag_get;
    private String status;

    /**
     * Empty result, which goMarioGo returns when the request fails.
     */
    public RunResult(){
    }

    /**
     * Arguments follow the field order above; the leaderboard test builds a result this way
     * instead of parsing one.
     */
    public RunResult(String reason_finish, int coins, int score, int commands_used, int time_left, int x_pos, int world, int stage, String solution, String timestamp, String flag_get, String status){
        this.reason_finish=reason_finish;
        this.coins=coins;
        this.score=score;
        this.commands_used=commands_used;
        this.time_left=time_left;
        this.x_pos=x_pos;
        this.world=world;
        this.stage=stage;
        this.solution=solution;
        this.timestamp=timestamp;
        this.flag_get=flag_get;
        this.status=status;
    }

    public String getReason_finish(){
        return reason_finish;
    }

    public int getCoins(){
        return coins;
    }

    public int getScore(){
        return score;
    }

    public int getCommands_used(){
        return commands_used;
    }

    public int getTime_left(){
        return time_left;
    }

    public int getX_pos(){
        return x_pos;
    }

    public int getWorld(){
        return world;
    }

    public int getStage(){
        return stage;
    }

    public String getSolution(){
        return solution;
    }

    public String getTimestamp(){
        return timestamp;
    }

    public String getFlag_get(){
        return flag_get;
    }

    public String getStatus(){
        return status;
    }
}
