package app.items;

import app.model.MediaItem;

import java.util.List;

/**
 * What the player opens: the item, the groups (MediaGroup) it can switch within, and its parent,
 * such as the series of an episode.
 */
public final class PlayerRequest {
    public final MediaItem item;
    public final List groups;
    public final MediaItem parent;

    public PlayerRequest(MediaItem item, List groups, MediaItem parent) {
        this.item = item;
        this.groups = groups;
        this.parent = parent;
    }
}
