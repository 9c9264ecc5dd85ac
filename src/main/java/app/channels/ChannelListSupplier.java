/*
 * Supplies lazily created dependencies and a refresh action for ChannelListFragment as a Kotlin
 * Function0, with kind choosing the work. The repository and favourites cases need the fragment to
 * be attached, because requireContext throws IllegalStateException otherwise. The refresh case
 * runs four steps in order: it updates the favourite icon, rebinds the channel rows, reloads the
 * channel list and, if a channel is selected, starts its preview.
 */
package app.channels;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.CatalogueRepository;
import app.media.FavouritesStore;
import app.model.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 builds the catalogue repository, kind 1 returns the FavouritesStore instance, and any other
 * value refreshes the screen and returns Unit.
 */
public final class ChannelListSupplier implements Function0 {
    public final int kind;
    public final ChannelListFragment owner;

    public ChannelListSupplier(ChannelListFragment channelListFragment, int kind) {
        this.kind = kind;
        this.owner = channelListFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ChannelListFragment channelListFragment = this.owner;
        switch (kind) {
            case 0: {
                // The repository is given the application context, which outlives the fragment,
                // rather than the fragment's own context.
                Context applicationContext = channelListFragment.requireContext().getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                return new CatalogueRepository(applicationContext);
            }
            case 1: {
                return FavouritesStore.Companion.getInstance(channelListFragment.requireContext());
            }
            default: {
                channelListFragment.updateFavouriteIcon();
                // channelAdapter must already be set. Otherwise the uninitialized-property
                // exception is thrown before the list is reloaded or the preview started.
                RecyclerView.Adapter channelAdapter = channelListFragment.channelAdapter;
                if (channelAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
                    throw null;
                }
                channelAdapter.notifyDataSetChanged();
                channelListFragment.refreshChannels();
                MediaItem mediaItem = channelListFragment.selectedChannel;
                if (mediaItem != null) {
                    channelListFragment.startPreview(mediaItem);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
