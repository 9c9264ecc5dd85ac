/*
 * Shows browse categories in a RecyclerView list, each row with its cleaned name and its item
 * count. Rows are matched by effectiveId and compared with BrowseCategory.equals through
 * CategoryDiffCallback kind 0. selectedId marks the highlighted row: CategoryViewHolder.bindItem
 * compares it with each category's effectiveId, and a "selection" payload rebinds only that state.
 * Focus and clicks on a row go to the two callbacks given to the constructor.
 */
package app.channels;

import app.core.ScreenMethodReference;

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
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends recycler.DiffListAdapter {
	public CategoryAdapter(ScreenMethodReference onCategoryFocus, CategoryClickCallback onCategoryClick) {
		super(DIFF_CALLBACK);
		this.onCategoryFocus = onCategoryFocus;
		this.onCategoryClick = onCategoryClick;
	}
	public final ScreenMethodReference onCategoryFocus;
	public final CategoryClickCallback onCategoryClick;
	/**
	 * Not assigned in this class. A null value matches no row, because effectiveId never returns
	 * null. After changing it, notify rows with the "selection" payload to update the highlight
	 * without a full rebind.
	 */
	public String selectedId;
	public static final CategoryDiffCallback DIFF_CALLBACK = new CategoryDiffCallback(0);
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
		Object rowItem = this.getItem(position);
		Intrinsics.checkNotNullExpressionValue(rowItem, "getItem(...)");
		final BrowseCategory item = (BrowseCategory) rowItem;
		ToolbarBinding binding = viewHolder.binding;
		final TextView nameView = binding.subtitleView;
		// The subtitle view shows the cleaned name and the title view shows the count.
		nameView.setText(MathUtils.cleanName(item.name));
		nameView.setTextColor(ThemeColors.primaryText);
		// The count is shown as plain decimal text, so 42 becomes "42".
		String itemCount = String.valueOf(item.count);
		final TextView countView = binding.titleView;

		countView.setText(itemCount);
		countView.setTextColor(ThemeColors.secondaryText);

		// bindItem runs after the text is set and applies the selected state and the name's
		// weight.
		viewHolder.bindItem(item);
        View layout = binding.root;
        // Focusing a row reports through onCategoryFocus, and clicking reports through
        // onCategoryClick.
        FocusChangeHandler _handler = new FocusChangeHandler(viewHolder.adapter, item, 0);
		// New listeners are made on each full bind, so they carry this row's item and not the item
		// a recycled view showed before.
		layout.setOnFocusChangeListener(_handler);
        ClickHandler _clickHandler = new ClickHandler(viewHolder.adapter, 0, item);
		layout.setOnClickListener(_clickHandler);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
		final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
		Intrinsics.checkNotNullParameter(payloads, "payloads");
		// Only the "selection" payload takes the short path. Any other payload list, including an
		// empty one, falls back to the full bind.
		if (payloads.contains("selection")) {
			Object item = this.getItem(position);
			Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
			viewHolder.bindItem((BrowseCategory) item);
		} else {
			this.onBindViewHolder(viewHolder, position);
		}
	}
	@Override
	public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		// viewId follows each child lookup in turn, so the exception below names the first missing
		// view: title if it is absent, otherwise subtitle.
		int viewId = R.id.title;

        final String str = "Missing required view with ID: ";

		Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater from = LayoutInflater.from(parent.getContext());
		View inflateResult = from.inflate(R.layout.item_browse_category, parent, false);
		final TextView _title1 = (TextView) nav.NavHelper.findChildViewById(inflateResult, R.id.title);

        if (_title1 != null) {
            viewId = R.id.subtitle;
            final TextView _subtitle = (TextView) nav.NavHelper.findChildViewById(inflateResult, R.id.subtitle);

            if (_subtitle != null) {
                // The inflated root is cast to LinearLayout, so the layout's root must be one.
                LinearLayout toolBar = (LinearLayout) inflateResult;
                ToolbarBinding binding = new ToolbarBinding(toolBar, _title1, _subtitle);
                return new CategoryViewHolder(this, binding);
            }
        }

        String resName = inflateResult.getResources().getResourceName(viewId);
        throw new NullPointerException(str.concat(resName));
	}
}
