package app.items;

import app.model.MediaItem;
import app.media.ProgressStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 follows the seek bar's scrubbing: the controls stay up while it lasts. Kind 1 gives a
 * related row's progress bar weight, the fraction of the item already watched.
 */
public final class PlayerCallback implements Function1 {
    public final PlayerFragment fragment;
    public final int kind;

    public PlayerCallback(PlayerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            boolean scrubbing = (Boolean) value;
            fragment.seekInProgress = scrubbing;
            if (scrubbing) {
                fragment.handler.removeCallbacks(fragment.hideControlsRunnable);
            } else if (fragment.binding != null) {
                fragment.setControlsVisible(true);
            }
            return Unit.INSTANCE;
        }
        MediaItem item = (MediaItem) value;
        Float fraction = (Float) fragment.getWatchStore().getProgressMap().get(ProgressStore.buildKey(item.id, item.type));
        return fraction == null ? 0f : fraction;
    }
}
