package app.selection;

import java.util.Collections;
import java.util.List;

import app.items.MediaGroup;
import app.model.MediaItem;

/** Hands the item to open to the detail screen, and an episode's series to the player. */
public final class CursorHelper {
    /** Set just before the detail screen is added; the detail screen reads it when it starts. */
    public static MediaItem pendingItem;

    /** The player's group list for an episode: its series. */
    public static List loadEpisodes(MediaGroup series) {
        return Collections.singletonList(series);
    }
}
