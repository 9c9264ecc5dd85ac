/*
 * Handles taps on buttons of the owning ChannelListFragment, with kind choosing the action. Kind 0
 * starts playback of the fragment's selected channel. Every other kind toggles that channel's
 * favourite flag, refreshes the favourite icon and rebinds the whole channel list so the row icons
 * match. Both do nothing when no channel is selected.
 */
package app.channels;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.FavouritesStore;
import app.model.MediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelButtonListener implements View.OnClickListener {
    public final int kind;
    public final ChannelListFragment owner;

    public ChannelButtonListener(ChannelListFragment channelListFragment, int kind) {
        this.kind = kind;
        this.owner = channelListFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ChannelListFragment channelListFragment = this.owner;
        switch (kind) {
            case 0: {
                MediaItem mediaItem = channelListFragment.selectedChannel;
                if (mediaItem != null) {
                    channelListFragment.startPlayback(mediaItem);
                    return;
                }
                return;
            }
            default: {
                MediaItem selectedItem = channelListFragment.selectedChannel;
                if (selectedItem != null) {
                    ((FavouritesStore) channelListFragment.favouritesLazy.getValue()).toggleFavourite(selectedItem);
                    channelListFragment.updateFavouriteIcon();
                    // Rebinding every row updates the toggled channel's icon wherever it sits. If
                    // channelAdapter was never set, this throws
                    // UninitializedPropertyAccessException instead.
                    RecyclerView.Adapter channelAdapter = channelListFragment.channelAdapter;
                    if (channelAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
                        throw null;
                    }
                    channelAdapter.notifyDataSetChanged();
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
