package luigi;

/**
 * Body of POST /process: the world and stage to play and the solution, one int per command.
 */
public class Request {
    private int world;
    private int stage;
    private int[] solution;

    public Request(int world, int stage, int[] solution){
        this.world=world;
        this.stage=stage;
        this.solution=solution;
    }
}
