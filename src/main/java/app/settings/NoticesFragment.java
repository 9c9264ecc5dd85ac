/*
 * Reads the active playlist's notices and its read ids from PlaylistSessionStore, then works out
 * which notices are unread. It shows a header counting them and one card per notice. The action
 * button and each card write read ids back to the store, then call populate, which rebuilds the
 * header, button and cards from the store, so the count and dots update at once.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.channels.ClickHandler2;
import app.channels.ViewStyles;
import app.media.PlaylistProfile;
import app.media.PlaylistSessionStore;
import app.theme.ThemeColors;

import com.dorvivel.tv.R;
import com.dorvivel.tv.data.backend.ProviderNotice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The provider's notices of the active playlist, unread ones marked. Opening one marks it read and runs its action:
 * "link" opens its link, "contacts" the contacts screen. The action button marks them all read.
 */
public final class NoticesFragment extends BaseListFragment {
	@Override
	public final void populate() {
		PlaylistSessionStore store = new PlaylistSessionStore(requireContext());
		PlaylistProfile playlist = store.getActive();
		// Without an active playlist, the notices and read ids are both empty, so unread stays
		// empty and the empty message is shown.
		List<ProviderNotice> notices = playlist == null ? new ArrayList<>() : playlist.getNotices();
		Set<Long> read = playlist == null ? Set.of() : store.getReadNoticeIds(playlist.id);
		List<Long> unread = new ArrayList<>();
		for (ProviderNotice notice : notices) {
			if (!read.contains(notice.getId())) {
				unread.add(notice.getId());
			}
		}
		setHeader(getString(R.string.action_notifications), getString(R.string.notices_unread, unread.size()));
		// The label is null when nothing is unread. Unread only fills from a playlist's notices,
		// so playlist is never null when this lambda has ids to mark.
		setActionButton(unread.isEmpty() ? null : getString(R.string.notices_mark_read), () -> {
			store.markNoticesRead(playlist.id, unread);
			populate();
			return null;
		});
		((LinearLayout) binding.channelList).removeAllViews();
		if (notices.isEmpty()) {
			addMessage(getString(R.string.notices_empty));
			return;
		}
		for (ProviderNotice notice : notices) {
			boolean isUnread = unread.contains(notice.getId());
			TextView card = new TextView(requireContext());
			// With no creation time there is no date line; an unread notice reads "● title", then
			// the body, then the date, each on its own line.
			String date = notice.getCreatedAt() == null ? "" : "\n" + notice.getCreatedAt();
			card.setText((isUnread ? "● " : "") + notice.getTitle() + "\n" + notice.getBody() + date);
			card.setTextColor(isUnread ? ThemeColors.accent : ThemeColors.textPrimary);
			int padding = ViewStyles.INSTANCE.dpToPixelInt(requireContext(), 16.0f);
			card.setPadding(padding, padding, padding, padding);
			card.setBackground(ViewStyles.createBorderDrawable(requireContext(), 16.0f));
			ViewStyles.INSTANCE.setRippleForeground(card, 16.0f, false);
			card.setFocusable(true);
			card.setOnClickListener(view -> {
				// The notice is marked read before its action runs, so the populate call below
				// redraws it without the dot.
				store.markNoticesRead(playlist.id, List.of(notice.getId()));
				if ("contacts".equals(notice.getAction())) {
					new ClickHandler2(4, this).onClick(view);
				} else if ("link".equals(notice.getAction()) && !notice.getLink().isBlank()) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notice.getLink())));
				}
				populate();
			});
			addFullWidthView(card, 10.0f);
		}
	}
}
