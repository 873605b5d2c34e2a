/*
 * Holds one run's outcome together with a team and mode name as private fields with no getters, so
 * its content is read only through reflective serialization such as Gson, which uses each field
 * name as its JSON key.
 */
package luigi;

public class LeaderboardSubmission {
    /**
     * Only the full constructor sets this; the RunResult constructor leaves it at the int default
     * 0.
     */
    private int reward;
    private String reason_finish;
    private int coins;
    private int score;
    private int commands_used;
    private int time_left;
    private int x_pos;
    private int world;
    private int stage;
    /**
     * Team and mode come from the caller rather than from the run result.
     */
    private String team;
    private String mode;
    private String solution;
    private String timestamp;
    private String flag_get;
    private String status;

    protected LeaderboardSubmission(RunResult rr, String team, String mode){
        this.reason_finish=rr.getReason_finish();
        this.coins=rr.getCoins();
        this.score=rr.getScore();
        this.commands_used=rr.getCommands_used();
        this.time_left=rr.getTime_left();
        this.x_pos=rr.getX_pos();
        this.world=rr.getWorld();
        this.stage=rr.getStage();
        this.team=team;
        this.mode=mode;
        this.solution=rr.getSolution();
        this.timestamp=rr.getTimestamp();
        this.flag_get=rr.getFlag_get();
        this.status=rr.getStatus();
    }

    /**
     * Sets all fifteen fields, reward included, straight from the given values.
     */
    protected LeaderboardSubmission(int reward, String reason_finish, int coins, int score, int commands_used, int time_left, int x_pos, int world, int stage, String team, String mode, String solution, String timestamp, String flag_get, String status){
        this.reward=reward;
        this.reason_finish=reason_finish;
        this.coins=coins;
        this.score=score;
        this.commands_used=commands_used;
        this.time_left=time_left;
        this.x_pos=x_pos;
        this.world=world;
        this.stage=stage;
        this.team=team;
        this.mode=mode;
        this.solution=solution;
        this.timestamp=timestamp;
        this.flag_get=flag_get;
        this.status=status;
    }
}
