/*
 * Carries out a player button's action by kind on the fragment's current view binding, and does
 * nothing once the binding is null. Opening the channels panel enables the fragment's back
 * callback. It then either launches a GroupListLoader in the view lifecycle scope or redraws the
 * groups already held. The other kinds play the next item, toggle a favourite or forward a back
 * press.
 */
package app.items;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.binding.PlayerBinding;
import app.media.FavouritesStore;
import app.model.MediaItem;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The player's chips and buttons. Kind 0 opens the channels panel, 1 plays the next item, 2
 * toggles the favourite (of the series for an episode), 3 goes back.
 */
public final class PlayerButtonListener implements View.OnClickListener {
    public final PlayerFragment fragment;
    public final int kind;

    public PlayerButtonListener(PlayerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PlayerBinding binding = fragment.binding;
        if (binding == null) {
            return;
        }
        switch (kind) {
            case 0:
                binding.relatedPanel.setVisibility(View.VISIBLE);
                fragment.backCallback.setEnabled(true);
                if (fragment.groups.isEmpty()) {
                    // Opened with no groups (from search or home): the categories are loaded.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new GroupListLoader(fragment, fragment.requireContext().getApplicationContext(), fragment.currentItem.type));
                } else {
                    // Groups already held are reused without a fetch.
                    fragment.updateGroups();
                }
                binding.relatedList.requestFocus();
                return;
            case 1: {
                MediaItem next = fragment.findNextItem();
                // The next-item panel is hidden even when there is no next item, so the click
                // dismisses it in either case.
                binding.nextPanel.setVisibility(View.GONE);
                if (next != null) {
                    fragment.playRelated(next);
                }
                return;
            }
            case 2: {
                // When the item was opened with a parent, the parent is toggled rather than the
                // item itself.
                MediaItem item = fragment.parent != null ? fragment.parent : fragment.currentItem;
                ((FavouritesStore) fragment.favouritesLazy.getValue()).toggleFavorite(item);
                fragment.updateFavoriteIcon();
                return;
            }
            default:
                // Going through the dispatcher lets enabled back callbacks, such as the fragment's
                // own, run before the activity's default back handling.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
