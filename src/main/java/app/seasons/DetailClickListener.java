/*
 * Runs one of three click actions, chosen by kind: 0 pops the fragment's back stack, 1 toggles the
 * fragment's item in the favourites store and refreshes its icon, and any other value shows a
 * short toast. A kind-1 click needs the fragment's item to be set first.
 */
package app.seasons;

import nav.NavHelper;
import app.media.FavouritesStore;
import kotlin.jvm.internal.Intrinsics;
import app.model.MediaItem;

import android.view.View;
import android.widget.Toast;

public final class DetailClickListener implements View.OnClickListener {
    public final int kind;
    public final DetailFragment fragment;

    public DetailClickListener(DetailFragment detailFragment, int kind) {
        this.kind = kind;
        this.fragment = detailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NavHelper.fragmentManagerOf(this.fragment).popBackStack();
                return;
            case 1:
                DetailFragment detailFragment = this.fragment;
                // The FavouritesStore is read at click time, so the toggle always hits the current
                // instance.
                FavouritesStore favourites = (FavouritesStore) detailFragment.favouritesLazy.getValue();
                MediaItem item = detailFragment.item;
                if (item == null) {
                    // the item has not been set yet
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                favourites.toggleFavorite(item);
                // The icon is refreshed after the toggle so that it shows the new favourite state.
                detailFragment.updateFavoriteIcon();
                return;
            default:
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.fragment.requireContext(), 2131755184, 0).show();
                return;
        }
    }
}
