package app.player;

/** One choosable track; id is "group:track" by position in the player's track groups. */
public final class TrackOption {
    public final String id;
    public final TrackType type;
    public final String label;
    public final String language;
    public final boolean selected;

    public TrackOption(String id, TrackType type, String label, String language, boolean selected) {
        this.id = id;
        this.type = type;
        this.label = label;
        this.language = language;
        this.selected = selected;
    }
}
