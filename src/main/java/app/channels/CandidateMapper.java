package app.channels;

import app.media.FavouritesStore;
import app.media.ProgressStore;
import app.model.MediaItem;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Per-item callbacks of the header fragment: saving an item, or looking up its saved progress. */
public final class CandidateMapper implements Function1 {
    public final int kind;
    public final HeaderFragment owner;

    public CandidateMapper(HeaderFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        MediaItem mediaItem = (MediaItem) obj;
        switch (kind) {
            case 0:
                // kind 0 saves the item through the lazily obtained FavouritesStore.
                Intrinsics.checkNotNullParameter(mediaItem, "it");
                ((FavouritesStore) this.owner.favourites.getValue()).save(mediaItem);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(mediaItem, "candidate");
                HeaderFragment headerFragment = this.owner;
                Map progressMap = ((ProgressStore) headerFragment.progressStore.getValue()).getProgressMap();
                // The key combines id and type, so types of one id keep separate progress.
                String key = ProgressStore.buildKey(mediaItem.id, mediaItem.type);
                // The map must be a HashMap, otherwise this cast throws. An item with no entry
                // reports 0.0f.
                Float progress = (Float) ((HashMap) progressMap).get(key);
                return progress != null ? progress.floatValue() : 0.0f;
        }
    }
}
