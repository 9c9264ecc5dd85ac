/*
 * Lists recently watched channels. populate() sets a count subtitle and offers the header action
 * only when the list is non-empty. It then either shows an empty message or hands the list to
 * ShowItemsCoroutine, which runs in the view's lifecycle scope, to build the rows.
 */
package app.settings;

import app.catalogue.LazyInitializer;
import app.channels.ClickHandler;
import app.home.HomeBinding;
import app.model.MediaItem;
import app.theme.ThemeColors;

import coroutines.CoroutineLauncher;

import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecentChannelsFragment extends BaseListFragment {
    @Override
    public final void populate() {
        List recentChannels = ThemeColors.getRecentChannels(requireContext());
        String title = getString(2131755202);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        // With 3 channels, the subtitle is "3 " followed by a string resource.
        setHeader(title, recentChannels.size() + " " + getString(2131755146));
        // An empty list passes a null label, which makes setActionButton hide the button.
        setActionButton(recentChannels.isEmpty() ? null : getString(2131755149), new LazyInitializer(12, this));
        HomeBinding homeBinding = this.binding;
        Intrinsics.checkNotNull(homeBinding);
        ((LinearLayout) homeBinding.channelList).removeAllViews();
        if (recentChannels.isEmpty()) {
            String emptyMessage = getString(2131755200);
            Intrinsics.checkNotNullExpressionValue(emptyMessage, "getString(...)");
            addMessage(emptyMessage);
            return;
        }
        // The rows are added by the coroutine, so they can appear after populate() has returned.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new ShowItemsCoroutine(this, recentChannels, null), 3);
    }

    /** A listed channel: marked recent and played (ClickHandler 18). */
    public final void onItemClick(MediaItem item) {
        new ClickHandler(this, 18, item).onClick(null);
    }
}
