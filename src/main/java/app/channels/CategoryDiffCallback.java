/*
 * Tells a list differ whether two rows are the same entry and whether that entry changed, for the
 * row type chosen by kind. Kind 0 handles BrowseCategory and is used by CategoryAdapter. Every
 * other kind handles MediaItem, and MediaItemAdapter uses kind 2. Identity and contents are
 * checked separately, so an entry whose fields change keeps its row and is redrawn instead of
 * being removed and added again.
 */
package app.channels;

import app.model.MediaItem;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryDiffCallback extends recycler.ObjectDiffCallback {

    /**
     * Selects the casts and the identity rule. Items passed in must match the chosen type, or the
     * casts throw ClassCastException.
     */
    public final int kind;

    public CategoryDiffCallback(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0: {
                // Every kind compares contents with the item type's equals. For BrowseCategory
                // that means id, name and count.
                return ((BrowseCategory) oldItem).equals((BrowseCategory) newItem);
            }
            case 1: {
                return ((MediaItem) oldItem).equals((MediaItem) newItem);
            }
            case 2: {
                return ((MediaItem) oldItem).equals((MediaItem) newItem);
            }
            case 3: {
                return ((MediaItem) oldItem).equals((MediaItem) newItem);
            }
            default: {
                return ((MediaItem) oldItem).equals((MediaItem) newItem);
            }
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0: {
                BrowseCategory oldCategory = (BrowseCategory) oldItem;
                BrowseCategory newCategory = (BrowseCategory) newItem;
                // Categories match by effectiveId, so two with null ids both map to the sentinel
                // key and count as the same entry. For example, ids "a" and "a" with counts 3 and
                // 5 are the same entry with changed contents.
                return oldCategory.effectiveId().equals(newCategory.effectiveId());
            }
            case 1: {
                MediaItem after = (MediaItem) oldItem;
                MediaItem before = (MediaItem) newItem;

                // Except for kind 3, MediaItem kinds need both the id and the media type to match.
                // An item with the same id but a different media type counts as a different entry.
                if (Intrinsics.areEqual(after.id, before.id)) {
                    return after.mediaType == before.mediaType;
                }
                return false;
            }
            case 2: {
                MediaItem item = (MediaItem) oldItem;
                MediaItem item2 = (MediaItem) newItem;

                if (Intrinsics.areEqual(item.id, item2.id)) {
                    return item.mediaType == item2.mediaType;
                }
                return false;
            }
            case 3: {
                MediaItem e = (MediaItem) oldItem;
                MediaItem e2 = (MediaItem) newItem;
                // Kind 3 matches on id alone and ignores media type.
                return Intrinsics.areEqual(e.id, e2.id);
            }
            default: {
                MediaItem item3 = (MediaItem) oldItem;
                MediaItem item4 = (MediaItem) newItem;

                if (Intrinsics.areEqual(item3.id, item4.id)) {
                    return item3.mediaType == item4.mediaType;
                }
                return false;
            }
        }
    }
}
