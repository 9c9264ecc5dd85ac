package app.player;

/** The engine behind a StreamPlayer; it tags the player's log lines. */
public enum PlayerType {
    EXO
}
