package app.channels;

import app.model.MediaItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * One callback class for several lists. Kind 0 handles BrowseCategory, and every other kind
 * handles MediaItem; the wrong item type throws ClassCastException.
 */
public final class CategoryDiffCallback extends recycler.ObjectDiffCallback {

    public final int kind;

    public CategoryDiffCallback(int i) {
        super();
        this.kind = i;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                return ((BrowseCategory) obj).equals((BrowseCategory) obj2);
            }
            case 1: {
                return ((MediaItem) obj).equals((MediaItem) obj2);
            }
            case 2: {
                return ((MediaItem) obj).equals((MediaItem) obj2);
            }
            case 3: {
                return ((MediaItem) obj).equals((MediaItem) obj2);
            }
            default: {
                return ((MediaItem) obj).equals((MediaItem) obj2);
            }
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                BrowseCategory a = (BrowseCategory) obj;
                BrowseCategory b = (BrowseCategory) obj2;
                return a.effectiveId().equals(b.effectiveId());
            }
            case 1: {
                MediaItem after = (MediaItem) obj;
                MediaItem before = (MediaItem) obj2;

                if (Intrinsics.areEqual(after.id, before.id)) {
                    return after.mediaType == before.mediaType;
                }
                return false;
            }
            case 2: {
                MediaItem item = (MediaItem) obj;
                MediaItem item2 = (MediaItem) obj2;

                if (Intrinsics.areEqual(item.id, item2.id)) {
                    return item.mediaType == item2.mediaType;
                }
                return false;
            }
            case 3: {
                MediaItem e = (MediaItem) obj;
                MediaItem e2 = (MediaItem) obj2;
                return Intrinsics.areEqual(e.id, e2.id);
            }
            default: {
                MediaItem item3 = (MediaItem) obj;
                MediaItem item4 = (MediaItem) obj2;

                if (Intrinsics.areEqual(item3.id, item4.id)) {
                    return item3.mediaType == item4.mediaType;
                }
                return false;
            }
        }
    }
}
