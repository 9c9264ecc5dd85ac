package app.player;

/** The kinds of track the player lets the user choose. */
public enum TrackType {
    AUDIO,
    SUBTITLE
}
