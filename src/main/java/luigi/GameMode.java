package luigi;

/**
 * The leaderboard a result is filed under; only the name is sent.
 */
public enum GameMode {
    SPEEDRUN,
    HIGHSCORE
}
