package app.channels;

import Y2.h0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivel.tv.R;

import java.util.List;

import app.binding.ToolbarBinding;
import app.util.MathUtils;
import app.theme.ThemeColors;
import o1.f0_2;

/**
 * Category rows. Identity is effectiveId, so all null-id categories share one row identity.
 */
public final class CategoryAdapter extends o1.E_2 {
	public CategoryAdapter(h0_2 onCategoryFocus, B2.a_2 onCategoryClick) {
		super(DIFF_CALLBACK);
		this.onCategoryFocus = onCategoryFocus;
		this.onCategoryClick = onCategoryClick;
	}
	public final h0_2 onCategoryFocus;
	public final B2.a_2 onCategoryClick;
	/**
	 * Read only when a row binds. A change shows only after rows rebind, for example with the
	 * "selection" payload.
	 */
	public String selectedId;
	public static final CategoryDiffCallback DIFF_CALLBACK = new CategoryDiffCallback(0);
	@Override
	public final void d(f0_2 holder, int position) {
		final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
		Object rowItem = this.h(position);
		O2.j.d(rowItem, "getItem(...)");
		final BrowseCategory item = (BrowseCategory) rowItem;
		ToolbarBinding binding = viewHolder.binding;
		final TextView nameView = binding.subtitleView;
		// The row shows the cleaned name above the item count.
		nameView.setText(MathUtils.cleanName(item.name));
		nameView.setTextColor(ThemeColors.primaryText);
		String itemCount = String.valueOf(item.count);
		final TextView countView = binding.titleView;

		countView.setText(itemCount);
		countView.setTextColor(ThemeColors.secondaryText);

		viewHolder.bindItem(item);
        View layout = binding.root;
        // Focusing a row reports through onCategoryFocus, and clicking reports through
        // onCategoryClick.
        FocusChangeHandler _handler = new FocusChangeHandler(viewHolder.adapter, item, 0);
		layout.setOnFocusChangeListener(_handler);
        ClickHandler _clickHandler = new ClickHandler(viewHolder.adapter, 0, item);
		layout.setOnClickListener(_clickHandler);
	}

	@Override
	public final void e(f0_2 holder, int position, List payloads) {
		final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
		O2.j.e(payloads, "payloads");
		if (payloads.contains("selection")) {
			Object item = this.h(position);
			O2.j.d(item, "getItem(...)");
			viewHolder.bindItem((BrowseCategory) item);
		} else {
			this.d(viewHolder, position);
		}
	}
	@Override
	public final f0_2 f(ViewGroup parent) {
		// viewId follows each lookup, so the exception names the first missing view.
		int viewId = R.id.title;

        final String str = "Missing required view with ID: ";

		O2.j.e(parent, "parent");
		LayoutInflater from = LayoutInflater.from(parent.getContext());
		View inflateResult = from.inflate(R.layout.item_browse_category, parent, false);
		final TextView _title1 = (TextView) G1.y_2.w(inflateResult, R.id.title);

        if (_title1 != null) {
            viewId = R.id.subtitle;
            final TextView _subtitle = (TextView) G1.y_2.w(inflateResult, R.id.subtitle);

            if (_subtitle != null) {
                LinearLayout toolBar = (LinearLayout) inflateResult;
                ToolbarBinding binding = new ToolbarBinding(toolBar, _title1, _subtitle);
                return new CategoryViewHolder(this, binding);
            }
        }

        String resName = inflateResult.getResources().getResourceName(viewId);
        throw new NullPointerException(str.concat(resName));
	}
}
