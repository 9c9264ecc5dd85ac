package app.items;

import com.dorvivel.tv.model.ContentItem;

import java.util.List;

/**
 * What the player opens: the item, the groups (ImageKind) it can switch within, and its parent,
 * such as the series of an episode.
 */
public final class ItemCollector {
    public final ContentItem item;
    public final List groups;
    public final ContentItem parent;

    public ItemCollector(ContentItem item, List groups, ContentItem parent) {
        this.item = item;
        this.groups = groups;
        this.parent = parent;
    }
}
