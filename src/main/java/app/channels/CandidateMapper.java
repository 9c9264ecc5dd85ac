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

    public CandidateMapper(HeaderFragment headerFragment, int i) {
        this.kind = i;
        this.owner = headerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        MediaItem mediaItem = (MediaItem) obj;
        switch (i) {
            case 0:
                // kind 0 saves the item through the lazily obtained FavouritesStore.
                Intrinsics.checkNotNullParameter(mediaItem, "it");
                ((FavouritesStore) this.owner.settings.getValue()).save(mediaItem);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(mediaItem, "candidate");
                HeaderFragment headerFragment = this.owner;
                Map progressMap = ((ProgressStore) headerFragment.playlistStore.getValue()).getProgressMap();
                // The key combines id and type, so types of one id keep separate progress.
                String key = ProgressStore.buildKey(mediaItem.id, mediaItem.type);
                // The map must be a HashMap, otherwise this cast throws. An item with no entry
                // reports 0.0f.
                Float f = (Float) ((HashMap) progressMap).get(key);
                return f != null ? f.floatValue() : 0.0f;
        }
    }
}
