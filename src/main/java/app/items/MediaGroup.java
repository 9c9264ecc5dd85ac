package app.items;

import java.util.List;

/**
 * A group the player can switch within: a category, a season or a playlist. Null items mean the
 * group's items are not loaded yet.
 */
public final class MediaGroup {
    public final String id;
    public final String name;
    public final List items;

    public MediaGroup(String id, String name, List items) {
        this.id = id;
        this.name = name;
        this.items = items;
    }
}
