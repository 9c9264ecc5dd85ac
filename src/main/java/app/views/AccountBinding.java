package app.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.InfoRowBinding;

import com.dorvivel.tv.R;

/**
 * The views of the account tab (layout 2131558449) and of one menu row (settings_menu_card): header, extra, content,
 * footer and label.
 */
public final class AccountBinding {
	public final Object root;
	public final Object header;
	public final Object extra;
	public final Object content;
	public final Object footer;
	public final Object label;

	public AccountBinding(FrameLayout root, InfoRowBinding header, LinearLayout extra, LinearLayout content, TextView footer,
			TextView label) {
		this.root = root;
		this.header = header;
		this.extra = extra;
		this.content = content;
		this.footer = footer;
		this.label = label;
	}

	/** A menu row: header the card, content its icon, footer its title, label its counter, extra its chevron. */
	public AccountBinding(LinearLayout card, ImageView icon, TextView title, TextView counter, ImageView chevron) {
		this.root = card;
		this.header = card;
		this.content = icon;
		this.footer = title;
		this.label = counter;
		this.extra = chevron;
	}

	public static AccountBinding bind(View view) {
		return new AccountBinding((LinearLayout) view, (ImageView) view.findViewById(R.id.menu_icon),
				(TextView) view.findViewById(R.id.menu_title), (TextView) view.findViewById(R.id.menu_counter),
				(ImageView) view.findViewById(R.id.menu_chevron));
	}
}
