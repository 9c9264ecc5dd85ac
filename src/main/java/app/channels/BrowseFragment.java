/*
 * Shows a browse screen with a category list beside a grid of media items for the selected
 * category. createView binds the views and viewCreated styles them, wires the category adapter and
 * the grid's scroll listener, and asks the shared BrowseViewModel to load categories unless it
 * already holds a LoadReady state for the same media type. A selection through select() repaints
 * only the rows that changed, rewrites the header, cancels the previous load job and launches a
 * new one. loadNextPage() then feeds the grid from items 60 at a time. viewDestroyed() cancels the
 * job and clears the adapters and the binding, so later selections and page requests do nothing
 * until the next createView().
 */
package app.channels;

import app.core.ScreenMethodReference;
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import coroutines.CoroutineLauncher;
import kotlin.collections.EmptyList;
import kotlin.Lazy;

/**
 * Browse screen that owns the view binding, the two adapters and the paging state for one media
 * type.
 */
public final class BrowseFragment extends fragment.AppFragment {
    /**
     * Non-null only between createView() and viewDestroyed(); the methods that use it either check
     * for null or require it.
     */
    public ListRowBinding binding;
    /**
     * Created in viewCreated(); reading it earlier throws an uninitialized-property exception
     * reported under the name "categories".
     */
    public CategoryAdapter categoryAdapter;
    /**
     * Set to null in viewDestroyed(); loadNextPage() returns early while it is null.
     */
    public MediaItemAdapter gridAdapter;

    // Incremental loading state: items are appended to the grid a page at a time.
    /** Items for the currently selected category. */
    public List items = EmptyList.INSTANCE;

    /**
     * Count of leading entries of items that have been submitted to the grid. Math.min keeps it
     * from going past items.size().
     */
    public int loadedCount;

    /**
     * Nothing is resolved when the fragment is built. The store and the creation extras come from
     * the lazily produced owner through OwnerAccessor kinds 0 and 1, and the factory comes from
     * FactoryProducer.
     */
    public final androidx.lifecycle.ViewModelLazy viewModel;

    /**
     * The running category load. It is cancelled before the next selection starts a load, and
     * again in viewDestroyed().
     */
    public Job loadJob;

    /**
     * effectiveId() of the last accepted selection. Together with a non-empty items list, it makes
     * a repeated selection of the same category a no-op.
     */
    public String selectedCategoryId;

    /**
     * Only assembles the producers for the lazy view model; no store or factory is touched until
     * getViewModel() first reads it.
     */
    public BrowseFragment() {
        providers.OwnerProducer ownerProducer = new providers.OwnerProducer(9, this);
        Lazy owner = app.ui.ViewHelpers.lazyUnsynchronized(new providers.OwnerProducer(10, ownerProducer));
        kotlin.reflect.KClass modelClass = Reflection.getOrCreateKotlinClass(BrowseViewModel.class);
        OwnerAccessor storeProducer = new OwnerAccessor(owner, 0);
        OwnerAccessor extrasProducer = new OwnerAccessor(owner, 1);
        factory.FactoryProducer factoryProducer = new factory.FactoryProducer(this, 1, owner);
        viewModel = new androidx.lifecycle.ViewModelLazy(modelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /** Reads the "type" argument as a MediaType, defaulting to MOVIE. */
    public final MediaType getMediaType() {
        Bundle args = getArguments();
        String typeStr = args != null ? args.getString("type") : null;
        // valueOf throws IllegalArgumentException when the argument is present but does not name a
        // MediaType constant. Only a missing argument or a missing bundle falls back to MOVIE.
        return MediaType.valueOf(typeStr != null ? typeStr : "MOVIE");
    }

    public final BrowseViewModel getViewModel() {
        // The first call creates or fetches the view model through the producers set up in the
        // constructor. Later calls return the same instance.
        return (BrowseViewModel) viewModel.getValue();
    }

    /** Selects a category: updates the header and loads its items. */
    public final void selectCategory(final BrowseCategory category) {
        ListRowBinding listBinding = this.binding;
        // Before createView() and after viewDestroyed() there is no binding. The selection is then ignored and
        // selectedCategoryId stays unchanged.
        if (listBinding == null) return;

        // Skip reload if the same category is already loaded and has items.
        if (Intrinsics.areEqual(selectedCategoryId, category.effectiveId()) && !items.isEmpty()) return;
        // Recorded before the adapter check below, so a selection that then throws has already
        // replaced selectedCategoryId.
        selectedCategoryId = category.effectiveId();

        CategoryAdapter adapter = this.categoryAdapter;
        // A selection before viewCreated() has created the adapter ends in an exception here.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categories");
            throw null;
        }
        String categoryKey = category.effectiveId();

        // Repaint only the previously and the newly selected rows, never the full list.
        if (!Intrinsics.areEqual(adapter.selectedId, categoryKey)) {
            CategoryAdapter differ = adapter;
            List currentList = differ.getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
            Iterator iterator = currentList.iterator();
            // Two linear scans find the previously and the newly selected positions. For example,
            // with rows [A, B, C], selectedId B and a click on C, oldIndex becomes 1 and newIndex
            // becomes 2.
            int index = 0;
            int oldIndex = 0;
            int newIndex = -1;
            while (true) {
                if (!iterator.hasNext()) {
                    // The old id matched no row, for example because nothing was selected yet and
                    // selectedId is null. No old row is repainted then.
                    oldIndex = -1;
                    break;
                }
                if (((BrowseCategory) iterator.next()).effectiveId().equals(adapter.selectedId)) {
                    break;
                }
                oldIndex++;
            }
            List newList = differ.getCurrentList();
            Intrinsics.checkNotNullExpressionValue(newList, "getCurrentList(...)");
            for (BrowseCategory item : (List<BrowseCategory>) newList) {
                if (item.effectiveId().equals(categoryKey)) {
                    newIndex = index;
                    break;
                }
                index++;
            }
            // Updated before the notifications, so that rows rebinding for them already see the
            // new selection.
            adapter.selectedId = categoryKey;
            CategoryAdapter observable = adapter;
            if (oldIndex >= 0) {
                // Only one row is invalidated, and "selection" is passed as the payload to the
                // adapter's bind call. Any other row keeps its current binding.
                observable.notifyItemRangeChanged(oldIndex, 1, "selection");
            }
            if (newIndex >= 0) {
                observable.notifyItemRangeChanged(newIndex, 1, "selection");
            }
        }

        // Update header labels.
        listBinding.countView.setText(MathUtils.cleanName(category.name));
        // The category name goes to countView in weight 800, and the subtitle below gets weight
        // 700.
        ViewStyles.applyTypefaceWeight(listBinding.countView, 800);
        int unitRes;
        // Only the type mapped to case 3 of the switch map uses the episode unit; every other type
        // uses the movie unit.
        switch (MediaTypeSwitch.$SwitchMap$app$model$MediaType[getMediaType().ordinal()]) {
            case 3:
                unitRes = R.string.item_count_unit_episodes;
                break;
            default:
                unitRes = R.string.item_count_unit_movies;
                break;
        }
        // Joins the category's count and the unit string, for example 42 followed by a space and
        // the unit text.
        listBinding.subtitleView.setText(category.count + " " + getString(unitRes));
        ViewStyles.applyTypefaceWeight(listBinding.subtitleView, 700);

        // Abort the in-flight load before starting a new one.
        Job currentJob = this.loadJob;
        if (currentJob != null) currentJob.cancel((java.util.concurrent.CancellationException) null);

        // The job is kept in loadJob so that the next selection or viewDestroyed() can cancel it.
        this.loadJob = CoroutineLauncher.launch(
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null,
                new LoadListCoroutine(this, category, null), 3);
    }

    /** Appends the next batch of items to the grid, if any remain. */
    public final void loadNextPage() {
        // Nothing happens when every item is already loaded, when items is empty, or after viewDestroyed() has
        // cleared gridAdapter. With 150 items, successive calls move loadedCount 0→60→120→150, and
        // later calls return here.
        if (loadedCount >= items.size()) return;
        MediaItemAdapter adapter = this.gridAdapter;
        // A page request that arrives after viewDestroyed() or before the grid adapter exists is
        // dropped without moving loadedCount.
        if (adapter == null) return;
        // 60 items per page.
        loadedCount = Math.min(loadedCount + 60, items.size());

        // Submits the whole prefix of the first loadedCount items, not only the newly added ones,
        // so the grid always shows items from the start up to loadedCount.
        List page = CollectionsKt.take(items, loadedCount);
        adapter.submitList(page);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container. Each required child is then looked up in a
        // fixed order.
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        int id = R.id.category_list_view;
        // id always holds the view that is being looked up, so a failed lookup can name that view
        // in the exception below.
        RecyclerView categoryList = (RecyclerView) nav.NavHelper.findChildViewById(root, R.id.category_list_view);
        if (categoryList != null) {
            id = R.id.category_list_dot;
            // The dot and range layouts must exist, but they are only checked and are not stored
            // in the binding.
            if ((LinearLayout) nav.NavHelper.findChildViewById(root, R.id.category_list_dot) != null) {
                id = R.id.category_list_title;
                TextView categoryTitle = (TextView) nav.NavHelper.findChildViewById(root, R.id.category_list_title);
                if (categoryTitle != null) {
                    id = R.id.grid_view;
                    RecyclerView gridList = (RecyclerView) nav.NavHelper.findChildViewById(root, R.id.grid_view);
                    if (gridList != null) {
                        id = R.id.grid_header_subtitle;
                        TextView subtitleView = (TextView) nav.NavHelper.findChildViewById(root, R.id.grid_header_subtitle);
                        if (subtitleView != null) {
                            id = R.id.grid_header_range;
                            if ((LinearLayout) nav.NavHelper.findChildViewById(root, R.id.grid_header_range) != null) {
                                id = R.id.grid_header_count;
                                TextView countView = (TextView) nav.NavHelper.findChildViewById(root, R.id.grid_header_count);
                                if (countView != null) {
                                    id = R.id.loading_progress_bar;
                                    ProgressBar loadingBar = (ProgressBar) nav.NavHelper.findChildViewById(root, R.id.loading_progress_bar);
                                    if (loadingBar != null) {
                                        id = R.id.loading_text;
                                        TextView loadingText = (TextView) nav.NavHelper.findChildViewById(root, R.id.loading_text);
                                        if (loadingText != null) {
                                            id = R.id.title;
                                            TextView titleText = (TextView) nav.NavHelper.findChildViewById(root, R.id.title);
                                            if (titleText != null) {
                                                LinearLayout layout = (LinearLayout) root;
                                                // Every lookup succeeded, so the binding is built
                                                // from all nine views and the root layout is
                                                // returned.
                                                this.binding = new ListRowBinding(layout, categoryList, titleText, gridList, subtitleView, countView, loadingBar, loadingText, categoryTitle);
                                                Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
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
        // Reached only when one lookup returned null. id then names the first missing view in the
        // exception message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void viewDestroyed() {
        this.called = true;
        // Cancel any in-flight load before the views go away.
        Job currentJob = this.loadJob;
        if (currentJob != null) currentJob.cancel((java.util.concurrent.CancellationException) null);
        ListRowBinding binding = this.binding;
        // Throws if the binding is already null, for example on a second call with no createView()
        // in between.
        Intrinsics.checkNotNull(binding);
        ((RecyclerView) binding.categoryList).setAdapter(null);
        ListRowBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((RecyclerView) binding2.list).setAdapter(null);

        // After this, loadNextPage and selectCategory find null and do nothing until the next createView().
        this.gridAdapter = null;
        this.binding = null;
    }

    @Override
    public final void viewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setBackgroundColor(ThemeColors.backgroundColor);

        // Section title
        ListRowBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Ordinal 0 gives the movies title, 1 the series title and 2 the episodes title. Any other
        // ordinal throws NoWhenBranchMatchedException.
        int ordinal = getMediaType().ordinal();
        int titleRes;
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
        String title = getString(titleRes);
        ((TextView) binding.titleView).setText(title);

        ListRowBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        TextView titleView = (TextView) binding2.titleView;
        Context context = titleView.getContext();
        ThreadLocal fontCache = res.FontLoader.cache;
        Typeface typeface;
        // A restricted context skips font loading, and the title keeps its default typeface.
        if (context.isRestricted()) {
            typeface = null;
        } else {
            typeface = res.FontLoader.loadFont(context, R.font.title_font, new TypedValue(), 0, null, false);
        }
        if (typeface != null) {
            // API 28 and later apply weight 800 to the loaded font; older versions fall back to
            // the BOLD style.
            titleView.setTypeface(Build.VERSION.SDK_INT >= 28 ? app.ui.WeightedTypefaces.create(typeface, 800) : Typeface.create(typeface, Typeface.BOLD));
        }

        // Text colors
        ListRowBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        ((TextView) binding3.titleView).setTextColor(ThemeColors.primaryTextColor);

        ListRowBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        binding4.categoriesLabel.setTextColor(ThemeColors.secondaryTextColor);

        ListRowBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        binding5.countView.setTextColor(ThemeColors.primaryTextColor);

        ListRowBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        binding6.subtitleView.setTextColor(ThemeColors.secondaryTextColor);

        ListRowBinding binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        ((TextView) binding7.loadingText).setTextColor(ThemeColors.secondaryTextColor);

        // Category list; a click selects the category.
        this.categoryAdapter = new CategoryAdapter(
                new ScreenMethodReference(1, this, BrowseFragment.class, "select", "select(Lcom/dorvivel/tv/ui/browse/BrowseCategory;)V", 0, 6),
                new CategoryClickCallback(4, this));

        ListRowBinding binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        requireContext();
        // Orientation 1 is vertical and the list is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
        RecyclerView rv = (RecyclerView) binding8.categoryList;
        rv.setLayoutManager(layoutManager);
        CategoryAdapter categoryAdapter2 = this.categoryAdapter;
        if (categoryAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categories");
            throw null;
        }
        rv.setAdapter(categoryAdapter2);
        // Keeps 12 off-screen category rows bound before they are recycled.
        rv.setItemViewCacheSize(12);

        // Item grid
        ListRowBinding binding9 = this.binding;
        Intrinsics.checkNotNull(binding9);
        recycler.PagingScrollListener scrollListener = new recycler.PagingScrollListener(1, this);
        RecyclerView container = (RecyclerView) binding9.list;
        container.addOnScrollListener(scrollListener);
        // Show/hide loading indicator
        CoroutineLauncher.launch(
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null,
                new ObserveLoadingCoroutine(this, null), 3);

        MathUtils.observe(this, new LazyInitializer(4, this));

        // Reload only when the type changed or the categories are not ready yet.
        BrowseViewModel browseVm = getViewModel();
        MediaType currentType = getMediaType();
        Intrinsics.checkNotNullParameter(currentType, "type");
        MediaType restoredType = browseVm.mediaType;
        kotlinx.coroutines.flow.MutableStateFlow notifier = browseVm.pagingState;
        // Example: coming back to the screen with the same type while the state is still LoadReady
        // does nothing here. Switching type, or a state still in loading or failed, resets the
        // state to BrowseLoading and starts a new load.
        if (restoredType != currentType || !(notifier.getValue() instanceof LoadReady)) {
            // The type is stored first. A later viewCreated() with the same type and a LoadReady state then
            // skips the reload.
            browseVm.mediaType = currentType;
            BrowseLoading idleState = BrowseLoading.INSTANCE;
            notifier.setValue(idleState);
            // Launched in the view model's scope, not the view's, so the load keeps running when
            // the view is destroyed and recreated.
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(browseVm), null, new FilterCoroutine(browseVm, null), 3);
        }
    }

    /** A category row gained focus or was clicked. */
    public final void select(BrowseCategory category) {
        selectCategory(category);
    }

    /** After the categories show: the one selected before, else the first. */
    public final void onCategoriesCommitted(LoadReady state) {
        // Runs at once on the calling thread through run(); it is not posted.
        new app.dispatch.TaskRunnable(state, 22, this).run();
    }

    /** A poster opens its detail screen. */
    public final void open(app.model.MediaItem item) {
        // The item is handed over through the static CursorHelper.pendingItem, because the detail
        // fragment is created with no arguments.
        CursorHelper.pendingItem = item;
        // Added on top of the current screen with the back stack name "detail", so back returns
        // here. commitAllowingStateLoss commits even after state has been saved, and this
        // transaction can then be lost on restore.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .add(2131362273, new app.seasons.DetailFragment())
                .addToBackStack("detail")
                .commitAllowingStateLoss();
    }
}
