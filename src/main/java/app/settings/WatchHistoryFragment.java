/*
 * Loads the saved playback progress from ProgressStore and shows a header whose subtitle is the
 * entry count. Each entry gets a focusable row with its name and the percent watched; with no
 * entries, the empty message is shown instead.
 */
package app.settings;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.channels.ClickHandler;
import app.channels.ViewStyles;
import app.media.PlaybackProgress;
import app.media.ProgressStore;
import app.theme.ThemeColors;

import com.dorvivel.tv.R;

import java.util.List;

/** Watch history ("continue"): what was played part-way, newest first; a row plays on from there (ClickHandler 16). */
public final class WatchHistoryFragment extends BaseListFragment {
	@Override
	public final void populate() {
		List<PlaybackProgress> items = ProgressStore.helper.getInstance(requireContext()).loadProgress();
		setHeader(getString(R.string.collection_history), String.valueOf(items.size()));
		hideActionButton(this);
		((LinearLayout) binding.channelList).removeAllViews();
		if (items.isEmpty()) {
			addMessage(getString(R.string.history_empty));
			return;
		}
		for (PlaybackProgress item : items) {
			TextView row = new TextView(requireContext());
			// Multiplying before dividing keeps whole percents in long arithmetic: 90000 ms of
			// 3600000 ms gives 2. A duration of zero or below shows 0 instead of dividing by it.
			long percent = item.durationMs > 0 ? item.positionMs * 100 / item.durationMs : 0;
			row.setText(item.name + "  ·  " + percent + "%");
			row.setTextColor(ThemeColors.textPrimary);
			int padding = ViewStyles.INSTANCE.dpToPixelInt(requireContext(), 16.0f);
			row.setPadding(padding, padding, padding, padding);
			row.setBackground(ViewStyles.createBorderDrawable(requireContext(), 16.0f));
			ViewStyles.INSTANCE.setRippleForeground(row, 16.0f, false);
			ViewStyles.INSTANCE.applyTypefaceWeight(row, 700);
			row.setFocusable(true);
			row.setOnClickListener(new ClickHandler(this, 16, item));
			addFullWidthView(row, 10.0f);
		}
	}
}
