/*
 * A Function0 whose invoke runs one of several tasks picked by kind on target: building a
 * CatalogueDao or FavouritesStore, running a Callable, or refreshing adapters, views and stored
 * recent ids. The constructor must pair each kind with a target of the type that branch casts to;
 * a wrong pair throws ClassCastException only when invoked. Branches that build something return
 * it, and all others, including kinds with no case such as 2 and 6, return Unit.INSTANCE.
 */
package app.catalogue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.home.HomeBinding;

import app.channels.BrowseFragment;

import app.channels.ChannelListFragment;
import app.settings.RecentChannelsFragment;

import com.dorvivel.tv.data.db.CatalogueDb_Impl;
import com.dorvivel.tv.ui.MainActivity;

import app.viewmodel.content.FavoritesFragment;

import app.home.FeaturedFragment;
import app.home.HomeViewModel;
import app.home.ReadyState;

import java.io.File;
import java.util.concurrent.Callable;

import app.channels.EntryAdapter;
import playlist.MediaTileAdapter;

import app.media.FavouritesStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyInitializer implements Function0 {

    /**
     * Selects the switch branch in invoke; there is no check that it is in range.
     */
    public final int kind;

    /**
     * Receiver for the chosen kind, cast inside each branch.
     */
    public final Object target;

    public LazyInitializer(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Runs invoke(); the layout and text listeners call this. */
    public final Object compute() {
        return invoke();
    }

    @Override
    
    public final Object invoke() {
        // Kinds that only act, and do not build a value, return this shared Unit.INSTANCE value.
        Object unit = Unit.INSTANCE;

        switch (this.kind) {
            case 0:
                return new CatalogueDao((CatalogueDb_Impl) target);
            case 1:
                // A checked exception from call passes through unchanged through rethrow, without
                // being wrapped.
                try {
                    return ((Callable) target).call();
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            case 3:
                return new FavouritesStore((MainActivity) target);
            case 4:
                // Notifies the grid adapter of a progress change, doing nothing while it is null.
                if (((BrowseFragment) target).gridAdapter != null) ((BrowseFragment) target).gridAdapter.notifyProgressChanged();
                break;
            case 5:
                centerCompoundDrawable((TextView) target);
                break;
            case 7:
                resetFavorites((FavoritesFragment) target);
                break;
            case 8:
                reloadIfReady((FeaturedFragment) target);
                break;
            case 9:
                refreshTiles((BrowseFragment) target);
                break;
            case 10:
                // requireContext throws if the fragment is not attached, so this must run while it
                // is.
                return new FavouritesStore(((ChannelListFragment) target).requireContext());
            case 11:
                return new FavouritesStore(((FavoritesFragment) target).requireContext());
            case 12:
                clearRecent((RecentChannelsFragment) target);
                break;
        }

        // Also returned when kind matches no case, so unknown kinds do nothing.
        return unit;
    }


    private void refreshTiles(final BrowseFragment fragment) {
        MediaTileAdapter mediaTileAdapter = fragment.gridAdapter;

        if (mediaTileAdapter != null) {
            mediaTileAdapter.notifyProgressChanged();
        }

    }

    /**
     * Pads the view so that its text and start drawable sit centred together.
     */
    private void centerCompoundDrawable(final TextView view) {
        // Stays 0 when the content is wider than the view, so the padding is cleared instead of
        // going negative.
        int padding = 0;
        final Drawable drawable = view.getCompoundDrawablesRelative()[0];
        // Skips views not laid out yet (width 0) or lacking a start drawable. Example: width 300,
        // text 100, drawable 24, gap 8 gives content 132 and padding (300 − 132) / 2 = 84 on each
        // side.
        if (view.getWidth() > 0 && drawable != null) {
            final float contentWidth = view.getPaint().measureText(view.getText().toString())
                    + drawable.getBounds().width() + view.getCompoundDrawablePadding();
            final int offset = (int) ((view.getWidth() - contentWidth) / 2.0F);
            if (offset >= 0) {
                padding = offset;
            }
            // Writes only when start or end padding differs; top and bottom padding are kept.
            if (view.getPaddingStart() != padding || view.getPaddingEnd() != padding) {
                view.setPaddingRelative(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
            }
        }
    }


    private void resetFavorites(final FavoritesFragment favoritesFragment) {
        // Resets the view model first, so the adapters redraw against its new state.
        favoritesFragment.getViewModel().reset();
        refreshAdapters(favoritesFragment.adapter);
    }

    /**
     * A null binding does nothing. The two tile adapters are each null-checked before notifying,
     * then every row of the entry adapter is rebound.
     */
    private void refreshAdapters(final HomeBinding homeBinding) {
        if (homeBinding != null) {
            MediaTileAdapter mediaTileAdapter = (MediaTileAdapter) homeBinding.movieTitle;

            if (mediaTileAdapter != null) {
                mediaTileAdapter.notifyProgressChanged();
            }

            MediaTileAdapter mediaTileAdapter2 = (MediaTileAdapter) homeBinding.seriesList;

            if (mediaTileAdapter2 != null) {
                mediaTileAdapter2.notifyProgressChanged();
            }

            EntryAdapter entryAdapter = (EntryAdapter) homeBinding.adapter;
            int count = entryAdapter.getItemCount();
            // Marks all items from 0 to count as changed with no payload, so each one is rebound
            // in full.
            entryAdapter.notifyItemRangeChanged(0, count, null);

        }
    }

    private void reloadIfReady(final FeaturedFragment fragment) {
        // Reads the lazily held view model and refreshes only in ReadyState; in any other state
        // nothing happens.
        final HomeViewModel viewModel = (HomeViewModel) fragment.viewModel.getValue();
        if (viewModel.getState().getValue() instanceof ReadyState) {
            viewModel.refresh();
        }
    }


    private void clearRecent(final RecentChannelsFragment recentChannelsFragment) {
        // Mode 0 opens the file private to the app, through the application context.
        final SharedPreferences preferences = recentChannelsFragment.requireContext().getApplicationContext().getSharedPreferences("mountain.recent", 0);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.remove("ids");
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // populate already sees ids gone.
        editor.apply();
        recentChannelsFragment.populate();
    }

    /**
     * Rethrows the given throwable unchanged, checked or not.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable, checked or
        // not, propagates; the RuntimeException return type only lets callers write throw
        // rethrow(th).
        throw (T) throwable;
    }

}
