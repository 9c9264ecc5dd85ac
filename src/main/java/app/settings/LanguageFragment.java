/*
 * Builds one focusable row per tag in AppLanguages.languages. The current tag is marked with a
 * dot, the accent colour and a heavier weight. A click saves the tag and calls populate again,
 * which clears the old rows first, so the mark moves to the new choice.
 */
package app.settings;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.channels.ViewStyles;
import app.theme.ThemeColors;

import com.dorvivel.tv.R;

import data.AppLanguages;

/** The app's languages; the one chosen is saved ("apex.locale", "tag") and shown at once and at every start. */
public final class LanguageFragment extends BaseListFragment {
	@Override
	public final void populate() {
		setHeader(getString(R.string.language_title), getString(R.string.language_subtitle));
		hideActionButton(this);
		((LinearLayout) binding.channelList).removeAllViews();
		String current = AppLanguages.current(requireContext());
		for (String tag : AppLanguages.languages) {
			// The marked row is the one whose tag equals the saved one; if the saved tag is not in
			// the list, no row is marked.
			boolean selected = tag.equals(current);
			TextView row = new TextView(requireContext());
			row.setText((selected ? "● " : "") + AppLanguages.displayName(tag));
			row.setTextColor(selected ? ThemeColors.accent : ThemeColors.textPrimary);
			row.setTextSize(17.0f);
			int padding = ViewStyles.INSTANCE.dpToPixelInt(requireContext(), 16.0f);
			row.setPadding(padding, padding, padding, padding);
			row.setBackground(ViewStyles.createBorderDrawable(requireContext(), 16.0f));
			ViewStyles.INSTANCE.setRippleForeground(row, 16.0f, false);
			ViewStyles.INSTANCE.applyTypefaceWeight(row, selected ? 800 : 600);
			row.setFocusable(true);
			row.setOnClickListener(view -> {
				AppLanguages.select(requireContext(), tag);
				populate();
			});
			addFullWidthView(row, 10.0f);
		}
	}
}
