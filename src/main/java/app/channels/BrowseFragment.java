package app.channels;

import Y2.h0_2;
import kotlinx.coroutines.Job;
import app.selection.CursorHelper;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListRowBinding;
import com.dorvivel.tv.R;
import app.catalogue.LazyInitializer;
import app.model.MediaType;
import app.util.MathUtils;
import app.theme.ThemeColors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Browse screen for one media type: a category list, and a grid of the selected category's items
 * that is filled a page at a time.
 */
public final class BrowseFragment extends W.r_2 {
    public ListRowBinding binding;
    public CategoryAdapter categoryAdapter;
    public MediaItemAdapter gridAdapter;

    // Incremental loading state: items are appended to the grid a page at a time.
    /** Items for the currently selected category. */
    public List items = B2.t_2.j_2;

    /**
     * Number of entries from items already handed to the grid. loadNextPage keeps it at or below
     * items.size().
     */
    public int loadedCount;

    public final androidx.lifecycle.ViewModelLazy viewModel;

    /**
     * The running category load. It is cancelled before the next selection starts a load, and
     * again in v().
     */
    public Job loadJob;

    /**
     * Effective id of the last selected category, or null before the first selection.
     */
    public String selectedCategoryId;

    public BrowseFragment() {
        lambdas.LambdaProvider ownerProducer = new lambdas.LambdaProvider(9, this);
        A2.c_2 owner = android.support.v4.media.session.b_2.w(new lambdas.LambdaProvider(10, ownerProducer));
        kotlin.reflect.KClass modelClass = O2.o_2.a(BrowseViewModel.class);
        OwnerAccessor storeProducer = new OwnerAccessor(owner, 0);
        OwnerAccessor extrasProducer = new OwnerAccessor(owner, 1);
        factory.StoreProvider factoryProducer = new factory.StoreProvider(this, 1, owner);
        viewModel = new androidx.lifecycle.ViewModelLazy(modelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /** Reads the "type" argument as a MediaType, defaulting to MOVIE. */
    public final MediaType getMediaType() {
        // A missing argument bundle or "type" key falls back to MOVIE. Any other string that names
        // no MediaType constant makes valueOf throw IllegalArgumentException.
        Bundle args = getArguments();
        String typeStr = args != null ? args.getString("type") : null;
        return MediaType.valueOf(typeStr != null ? typeStr : "MOVIE");
    }

    public final BrowseViewModel getViewModel() {
        return (BrowseViewModel) viewModel.getValue();
    }

    /** Selects a category: updates the header and loads its items. */
    public final void selectCategory(final BrowseCategory category) {
        ListRowBinding listBinding = this.binding;
        // Before u() and after v() there is no binding. The selection is then ignored and
        // selectedCategoryId stays unchanged.
        if (listBinding == null) return;

        // Skip reload if the same category is already loaded and has items.
        if (O2.j.a(selectedCategoryId, category.effectiveId()) && !items.isEmpty()) return;
        // This is set before the load runs. Picking the same category again while items is still
        // empty starts another load.
        selectedCategoryId = category.effectiveId();

        CategoryAdapter adapter = this.categoryAdapter;
        // A selection before z() has created the adapter ends in an exception here.
        if (adapter == null) {
            O2.j.h("categories");
            throw null;
        }
        String categoryKey = category.effectiveId();

        // Repaint only the previously and the newly selected rows, never the full list.
        if (!O2.j.a(adapter.selectedId, categoryKey)) {
            CategoryAdapter differ = adapter;
            List currentList = differ.getCurrentList();
            O2.j.d(currentList, "getCurrentList(...)");
            Iterator iterator = currentList.iterator();
            int index = 0;
            int oldIndex = 0;
            int newIndex = -1;
            // oldIndex is the row of the previously selected id, or -1 if that id is not in the
            // current list. For [a, b, c] with b selected, oldIndex is 1.
            while (true) {
                if (!iterator.hasNext()) {
                    oldIndex = -1;
                    break;
                }
                if (((BrowseCategory) iterator.next()).effectiveId().equals(adapter.selectedId)) {
                    break;
                }
                oldIndex++;
            }
            List newList = differ.getCurrentList();
            O2.j.d(newList, "getCurrentList(...)");
            // newIndex stays -1 when the new key is not in the list. Picking c from [a, b, c]
            // gives 2.
            for (BrowseCategory item : (List<BrowseCategory>) newList) {
                if (item.effectiveId().equals(categoryKey)) {
                    newIndex = index;
                    break;
                }
                index++;
            }
            // Set before notifying, so rows rebound from the "selection" payload already see the
            // new selection.
            adapter.selectedId = categoryKey;
            CategoryAdapter observable = adapter;
            // Rows that were not found are skipped. At most two single-row changes are sent.
            if (oldIndex >= 0) {
                observable.notifyItemRangeChanged(oldIndex, 1, "selection");
            }
            if (newIndex >= 0) {
                observable.notifyItemRangeChanged(newIndex, 1, "selection");
            }
        }

        // Update header labels.
        listBinding.countView.setText(MathUtils.formatLabel(category.name));
        ViewStyles.applyTypefaceWeight(listBinding.countView, 800);
        int unitRes;
        // Mapped case 3 uses the episodes unit. Every other type uses the movies unit.
        switch (MediaTypeSwitch.$SwitchMap$app$model$MediaType[getMediaType().ordinal()]) {
            case 3:
                unitRes = R.string.item_count_unit_episodes;
                break;
            default:
                unitRes = R.string.item_count_unit_movies;
                break;
        }
        // A count of 42 shows "42" followed by a space and the unit string.
        listBinding.subtitleView.setText(category.count + " " + l(unitRes));
        ViewStyles.applyTypefaceWeight(listBinding.subtitleView, 700);

        // Abort the in-flight load before starting a new one.
        Job currentJob = this.loadJob;
        if (currentJob != null) currentJob.cancel((java.util.concurrent.CancellationException) null);

        // The job is kept in loadJob so that the next selection or v() can cancel it.
        this.loadJob = Y2.z_2.m(
                androidx.lifecycle.Q_2.e(n()), null,
                new LoadListCoroutine(this, category, null), 3);
    }

    /** Appends the next batch of items to the grid, if any remain. */
    public final void loadNextPage() {
        // Nothing happens when every item is already loaded, when items is empty, or after v() has
        // cleared gridAdapter. With 150 items, successive calls move loadedCount 0→60→120→150, and
        // later calls return here.
        if (loadedCount >= items.size()) return;
        MediaItemAdapter adapter = this.gridAdapter;
        if (adapter == null) return;
        // 60 items per page.
        loadedCount = Math.min(loadedCount + 60, items.size());

        List page = B2.k_2.k0(items, loadedCount);
        adapter.submitList(page);
    }

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        // id always holds the view being looked up, so the exception below names the first missing
        // one. Lookups run in layout order, starting with the category list.
        int id = R.id.category_list_view;
        RecyclerView categoryList = (RecyclerView) G1.y_2.w(root, R.id.category_list_view);
        if (categoryList != null) {
            id = R.id.category_list_dot;
            if ((LinearLayout) G1.y_2.w(root, R.id.category_list_dot) != null) {
                id = R.id.category_list_title;
                TextView categoryTitle = (TextView) G1.y_2.w(root, R.id.category_list_title);
                if (categoryTitle != null) {
                    id = R.id.grid_view;
                    RecyclerView gridList = (RecyclerView) G1.y_2.w(root, R.id.grid_view);
                    if (gridList != null) {
                        id = R.id.grid_header_subtitle;
                        TextView subtitleView = (TextView) G1.y_2.w(root, R.id.grid_header_subtitle);
                        if (subtitleView != null) {
                            id = R.id.grid_header_range;
                            if ((LinearLayout) G1.y_2.w(root, R.id.grid_header_range) != null) {
                                id = R.id.grid_header_count;
                                TextView countView = (TextView) G1.y_2.w(root, R.id.grid_header_count);
                                if (countView != null) {
                                    id = R.id.loading_progress_bar;
                                    ProgressBar loadingBar = (ProgressBar) G1.y_2.w(root, R.id.loading_progress_bar);
                                    if (loadingBar != null) {
                                        id = R.id.loading_text;
                                        TextView loadingText = (TextView) G1.y_2.w(root, R.id.loading_text);
                                        if (loadingText != null) {
                                            id = R.id.title;
                                            TextView titleText = (TextView) G1.y_2.w(root, R.id.title);
                                            if (titleText != null) {
                                                // The layout root must be a LinearLayout. Any other
                                                // root type throws ClassCastException.
                                                LinearLayout layout = (LinearLayout) root;
                                                this.binding = new ListRowBinding(layout, categoryList, titleText, gridList, subtitleView, countView, loadingBar, loadingText, categoryTitle);
                                                O2.j.d(layout, "getRoot(...)");
                                                return layout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void v() {
        this.N = true;
        // Cancel any in-flight load before the views go away.
        Job currentJob = this.loadJob;
        if (currentJob != null) currentJob.cancel((java.util.concurrent.CancellationException) null);
        ListRowBinding binding = this.binding;
        O2.j.b(binding);
        ((RecyclerView) binding.categoryList).setAdapter(null);
        ListRowBinding binding2 = this.binding;
        O2.j.b(binding2);
        ((RecyclerView) binding2.list).setAdapter(null);

        // After this, loadNextPage and selectCategory find null and do nothing until the next u().
        this.gridAdapter = null;
        this.binding = null;
    }

    @Override
    public final void z(View view, Bundle savedInstanceState) {
        O2.j.e(view, "view");
        view.setBackgroundColor(ThemeColors.backgroundColor);

        // Section title
        ListRowBinding binding = this.binding;
        O2.j.b(binding);
        int ordinal = getMediaType().ordinal();
        int titleRes;
        // Ordinals 0, 1 and 2 choose the movies, series and episodes titles. Any further MediaType
        // constant throws, so a new constant needs its own branch here.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                titleRes = R.string.title_episodes;
            } else {
                titleRes = R.string.title_series;
            }
        } else {
            titleRes = R.string.title_movies;
        }
        String title = l(titleRes);
        ((TextView) binding.titleView).setText(title);

        ListRowBinding binding2 = this.binding;
        O2.j.b(binding2);
        TextView titleView = (TextView) binding2.titleView;
        Context context = titleView.getContext();
        ThreadLocal fontCache = B.m_2.a;
        Typeface typeface;
        // A restricted context skips the font load, and the title keeps its default typeface.
        if (context.isRestricted()) {
            typeface = null;
        } else {
            typeface = B.m_2.a(context, R.font.title_font, new TypedValue(), 0, null, false);
        }
        if (typeface != null) {
            // On API 28 and above the font gets weight 800. Older versions fall back to
            // Typeface.BOLD.
            titleView.setTypeface(Build.VERSION.SDK_INT >= 28 ? H.b_2.c(typeface, 800) : Typeface.create(typeface, Typeface.BOLD));
        }

        // Text colors
        ListRowBinding binding3 = this.binding;
        O2.j.b(binding3);
        ((TextView) binding3.titleView).setTextColor(ThemeColors.primaryTextColor);

        ListRowBinding binding4 = this.binding;
        O2.j.b(binding4);
        binding4.categoriesLabel.setTextColor(ThemeColors.secondaryTextColor);

        ListRowBinding binding5 = this.binding;
        O2.j.b(binding5);
        binding5.countView.setTextColor(ThemeColors.primaryTextColor);

        ListRowBinding binding6 = this.binding;
        O2.j.b(binding6);
        binding6.subtitleView.setTextColor(ThemeColors.secondaryTextColor);

        ListRowBinding binding7 = this.binding;
        O2.j.b(binding7);
        ((TextView) binding7.loadingText).setTextColor(ThemeColors.secondaryTextColor);

        // Category list; a click selects the category.
        this.categoryAdapter = new CategoryAdapter(
                new h0_2(1, this, BrowseFragment.class, "select", "select(Lcom/dorvivel/tv/ui/browse/BrowseCategory;)V", 0, 6),
                new B2.a_2(4, this));

        ListRowBinding binding8 = this.binding;
        O2.j.b(binding8);
        D();
        // 1 is vertical orientation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(D(), 1, false);
        RecyclerView rv = (RecyclerView) binding8.categoryList;
        rv.setLayoutManager(layoutManager);
        CategoryAdapter categoryAdapter2 = this.categoryAdapter;
        if (categoryAdapter2 == null) {
            O2.j.h("categories");
            throw null;
        }
        rv.setAdapter(categoryAdapter2);
        // Keeps up to 12 off-screen category rows bound before they are recycled.
        rv.setItemViewCacheSize(12);

        // Item grid
        ListRowBinding binding9 = this.binding;
        O2.j.b(binding9);
        o1.r_2 scrollListener = new o1.r_2(1, this);
        RecyclerView container = (RecyclerView) binding9.list;
        container.addOnScrollListener(scrollListener);
        // Show/hide loading indicator
        Y2.z_2.m(
                androidx.lifecycle.Q_2.e(n()), null,
                new ObserveLoadingCoroutine(this, null), 3);

        MathUtils.registerRefresh(this, new LazyInitializer(4, this));

        // Reload only when the type changed or the categories are not ready yet.
        BrowseViewModel browseVm = getViewModel();
        MediaType currentType = getMediaType();
        O2.j.e(currentType, "type");
        MediaType restoredType = browseVm.mediaType;
        kotlinx.coroutines.flow.MutableStateFlow notifier = browseVm.pagingState;
        if (restoredType != currentType || !(notifier.getValue() instanceof LoadReady)) {
            // The type is stored first. A later z() with the same type and a LoadReady state then
            // skips the reload.
            browseVm.mediaType = currentType;
            BrowseLoading idleState = BrowseLoading.INSTANCE;
            notifier.setValue(idleState);
            Y2.z_2.m(androidx.lifecycle.Q_2.g(browseVm), null, new FilterCoroutine(browseVm, null), 3);
        }
    }

    /** A category row gained focus or was clicked. */
    public final void select(BrowseCategory category) {
        selectCategory(category);
    }

    /** After the categories show: the one selected before, else the first. */
    public final void onCategoriesCommitted(LoadReady state) {
        new app.dispatch.TaskRunnable(state, 22, this).run();
    }

    /** A poster opens its detail screen. */
    public final void open(app.model.MediaItem item) {
        CursorHelper.pendingItem = item;
        C().getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .add(2131362273, new app.seasons.DetailFragment())
                .addToBackStack("detail")
                .commitAllowingStateLoss();
    }
}
