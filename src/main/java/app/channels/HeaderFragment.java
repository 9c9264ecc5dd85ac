/*
 * Shows a titled grid screen for the media items held by an activity-scoped ListViewModel, with a
 * round back button that pops the parent back stack. createView binds four required views, and
 * viewCreated sets the title from the "title" argument, styles the header, shows the item count
 * and hands the item list to a task posted on the grid. A ValueSupplier kind 0 callback is
 * registered through MathUtils.observe and refreshes progress in the grid's MediaItemAdapter. The
 * favourites and progress stores are resolved lazily from the context and serve the per-item
 * callbacks in CandidateMapper. open() passes an item to the detail screen through a static field.
 */
package app.channels;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.TaskRunnable;
import app.util.MathUtils;
import app.theme.ThemeColors;
import app.views.HeaderBinding;
import com.dorvivel.tv.R;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.core.LazyValue;

public final class HeaderFragment extends fragment.AppFragment {
    /**
     * Holds the back button, count, grid and title views. It is non-null only between createView()
     * and viewDestroyed().
     */
    public HeaderBinding binding;
    public final androidx.lifecycle.ViewModelLazy viewModel;
    /**
     * Produced on first read by ValueSupplier kind 1, which needs an attached fragment because it
     * calls requireContext().
     */
    public final LazyValue favourites;
    /**
     * Produced on first read by ValueSupplier kind 2, which has the same attachment requirement.
     */
    public final LazyValue progressStore;

    public HeaderFragment() {
        kotlin.reflect.KClass modelClass = Reflection.getOrCreateKotlinClass(ListViewModel.class);
        CategoryListSupplier storeProducer = new CategoryListSupplier(this, 0);
        CategoryListSupplier extrasProducer = new CategoryListSupplier(this, 1);
        CategoryListSupplier factoryProducer = new CategoryListSupplier(this, 2);
        // The producers are passed in the order store, factory, extras, all taken from the
        // activity at first use.
        this.viewModel = new androidx.lifecycle.ViewModelLazy(modelClass, storeProducer, factoryProducer, extrasProducer);
        ValueSupplier favouritesProducer = new ValueSupplier(this, 1);
        this.favourites = new LazyValue(favouritesProducer);
        ValueSupplier progressProducer = new ValueSupplier(this, 2);
        this.progressStore = new LazyValue(progressProducer);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_header, container, false);
        // id follows each lookup, so the exception below names the first required view that is
        // missing.
        int id = R.id.channel_banner;
        ImageView imageView = (ImageView) nav.NavHelper.findChildViewById(inflate, id);
        if (imageView != null) {
            id = R.id.header_title;
            TextView textView = (TextView) nav.NavHelper.findChildViewById(inflate, id);
            if (textView != null) {
                id = R.id.grid_view;
                RecyclerView recyclerView = (RecyclerView) nav.NavHelper.findChildViewById(inflate, id);
                if (recyclerView != null) {
                    id = R.id.title;
                    TextView textView2 = (TextView) nav.NavHelper.findChildViewById(inflate, id);
                    if (textView2 != null) {
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        HeaderBinding headerBinding = new HeaderBinding();
                        headerBinding.backButton = imageView;
                        headerBinding.countView = textView;
                        headerBinding.gridView = recyclerView;
                        headerBinding.titleView = textView2;
                        this.binding = headerBinding;
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                        return linearLayout;
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        String concat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
        throw new NullPointerException(concat);
    }

    @Override
    public final void viewDestroyed() {
        this.called = true;
        HeaderBinding headerBinding = this.binding;
        Intrinsics.checkNotNull(headerBinding);
        ((RecyclerView) headerBinding.gridView).setAdapter(null);
        // binding stays null until the next createView(). ValueSupplier kind 0 and the calls in viewCreated() require
        // it to be set.
        this.binding = null;
    }

    @Override
    public final void viewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setBackgroundColor(ThemeColors.backgroundColor);
        view.setClickable(true);
        view.setFocusable(true);

        HeaderBinding binding1 = this.binding;
        Intrinsics.checkNotNull(binding1);
        Bundle bundle = getArguments();
        String title = bundle != null ? bundle.getString("title") : null;
        // A missing bundle or a missing "title" entry leaves the title empty rather than null.
        if (title == null) {
            title = "";
        }
        ((TextView) binding1.titleView).setText(title);

        HeaderBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((TextView) binding2.titleView).setTextColor(ThemeColors.primaryTextColor);

        ViewStyles styles = ViewStyles.INSTANCE;
        HeaderBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        ViewStyles.applyTypefaceWeight((TextView) binding3.titleView, 800);

        HeaderBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        ((ImageView) binding4.backButton).setColorFilter(ThemeColors.primaryTextColor);

        HeaderBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        // The 999 radius is far larger than the button, which rounds it fully. The same radius is
        // used for the ripple below.
        GradientDrawable drawable = styles.createSubtleDrawable(requireContext(), 999.0f);
        ((ImageView) binding5.backButton).setBackground(drawable);

        HeaderBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        styles.setRippleForeground((ImageView) binding6.backButton, 999.0f, true);

        HeaderBinding binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        ((ImageView) binding7.backButton).setOnClickListener(new ClickHandler2(0, this));

        // The list is read once here; the count label and the posted task see only this snapshot.
        List items = ((ListViewModel) this.viewModel.getValue()).items;

        HeaderBinding binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        ((TextView) binding8.countView).setTextColor(ThemeColors.secondaryTextColor);
        HeaderBinding binding9 = this.binding;
        Intrinsics.checkNotNull(binding9);
        ViewStyles.applyTypefaceWeight((TextView) binding9.countView, 700);
        HeaderBinding binding10 = this.binding;
        Intrinsics.checkNotNull(binding10);
        ((TextView) binding10.countView).setText(items.size() + " " + getString(R.string.item_count_unit_movies));

        MathUtils.observe(this, new ValueSupplier(this, 0));

        HeaderBinding binding11 = this.binding;
        Intrinsics.checkNotNull(binding11);
        // Posted to the grid, so the task runs on a later main-thread pass rather than inside viewCreated().
        TaskRunnable taskRunnable = new TaskRunnable(this, 23, items);
        ((RecyclerView) binding11.gridView).post(taskRunnable);
    }

    /** A poster of the grid opens its detail screen. */
    public final void open(app.model.MediaItem item) {
        // The item is handed over through the static CursorHelper.pendingItem, because the detail
        // fragment is built with no arguments; the back stack name is "detail".
        app.selection.CursorHelper.pendingItem = item;
        requireActivity().getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .add(2131362273, new app.seasons.DetailFragment())
                .addToBackStack("detail")
                .commitAllowingStateLoss();
    }
}
