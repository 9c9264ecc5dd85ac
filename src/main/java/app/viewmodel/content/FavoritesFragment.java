/*
 * Favourites screen fragment. createView inflates the layout, checks each required child in a
 * fixed order and stores them in a ListRowBinding. onViewCreated, which needs that binding, styles
 * the header, wires the back button, builds the list adapter from four callbacks and starts
 * collecting state on the view lifecycle. The callbacks join the fragment's open to the view
 * model's unfavourite, isFavourite and progressOf. onResume reloads the data, and onDestroyView
 * drops the binding and adapter, so neither outlives the view.
 */
package app.viewmodel.content;

import android.os.Bundle;
import app.ui.ViewHelpers;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.binding.ListRowBinding;

import app.catalogue.LazyInitializer;

import app.channels.ClickHandler2;
import app.channels.OwnerAccessor;
import app.channels.StateRendererAdapter;
import app.channels.ViewStyles;

import com.dorvivel.tv.R;

import coroutines.CoroutineLauncher;
import app.core.MemberReference;

import delegates.ViewModelDelegate;

import fragment.AppFragment;

import app.home.HomeBinding;
import app.media.CodecHelper;
import app.model.MediaItem;
import app.model.MediaType;
import app.selection.CursorHelper;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;

import nav.NavHelper;

import providers.OwnerProducer;

import factory.FactoryProducer;

import app.util.MathUtils;
import app.theme.ThemeColors;

public final class FavoritesFragment extends AppFragment {
    /**
     * Built in onViewCreated and cleared in onDestroyView; null whenever no view exists.
     */
    public HomeBinding adapter;
    /**
     * Set by createView; every access in onViewCreated asserts it is non-null, so createView must
     * have run first.
     */
    public ListRowBinding binding;
    /**
     * The view model is resolved lazily through this delegate on first use.
     */
    public final ViewModelDelegate viewModel;

    public FavoritesFragment() {
        OwnerProducer ownerProducer = new OwnerProducer(7, this);
        // The owner is computed at most once, unsynchronized, and the same lazy value is handed to
        // every accessor and to the factory producer below.
        Lazy owner = ViewHelpers.lazyUnsynchronized(new OwnerProducer(8, ownerProducer));
        this.viewModel = new ViewModelDelegate(Reflection.getOrCreateKotlinClass(FavoritesViewModel.class), new OwnerAccessor(owner, 4), new FactoryProducer(this, 3, owner), new OwnerAccessor(owner, 5));
    }

    public final FavoritesViewModel getViewModel() {
        // The first call creates or fetches the view model through the delegate; later calls
        // return that same value.
        return (FavoritesViewModel) viewModel.getValue();
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching; the fragment framework adds the returned root.
        View inflate = layoutInflater.inflate(R.layout.fragment_local_media, viewGroup, false);
        // missingId tracks the ID currently looked up, so the exception below names the first missing
        // child.
        int missingId = R.id.backButton;
        ImageView backButton = (ImageView) NavHelper.findChildViewById(inflate, R.id.backButton);
        if (backButton != null) {
            missingId = R.id.backRow;
            LinearLayout backRow = (LinearLayout) NavHelper.findChildViewById(inflate, R.id.backRow);
            if (backRow != null) {
                missingId = R.id.categoryTitle;
                TextView categoryTitle = (TextView) NavHelper.findChildViewById(inflate, R.id.categoryTitle);
                if (categoryTitle != null) {
                    missingId = R.id.loadingIndicator;
                    ProgressBar progressBar = (ProgressBar) NavHelper.findChildViewById(inflate, R.id.loadingIndicator);
                    if (progressBar != null) {
                        missingId = R.id.mediaCountText;
                        TextView mediaCountText = (TextView) NavHelper.findChildViewById(inflate, R.id.mediaCountText);
                        if (mediaCountText != null) {
                            missingId = R.id.panelHost;
                            FrameLayout panelHost = (FrameLayout) NavHelper.findChildViewById(inflate, R.id.panelHost);
                            if (panelHost != null) {
                                missingId = R.id.recyclerInclude;
                                View includeView = NavHelper.findChildViewById(inflate, R.id.recyclerInclude);
                                if (includeView != null) {
                                    HomeBinding listsBinding = HomeBinding.bind(includeView);
                                    missingId = R.id.scrollView;
                                    NestedScrollView scrollView = (NestedScrollView) NavHelper.findChildViewById(inflate, R.id.scrollView);
                                    if (scrollView != null) {
                                        missingId = R.id.scrollViewSpacer;
                                        Space scrollViewSpacer = (Space) NavHelper.findChildViewById(inflate, R.id.scrollViewSpacer);
                                        if (scrollViewSpacer != null) {
                                            missingId = R.id.scrollingTitle;
                                            TextView scrollingTitle = (TextView) NavHelper.findChildViewById(inflate, R.id.scrollingTitle);
                                            if (scrollingTitle != null) {
                                                LinearLayout root = (LinearLayout) inflate;
                                                this.binding = new ListRowBinding(root, backButton, backRow, categoryTitle, progressBar, mediaCountText, listsBinding, scrollViewSpacer, scrollingTitle);
                                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                return root;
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
        // Thrown on the first null lookup, naming the resource held in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view-bound objects so the fragment holds no views after its view is gone.
        adapter = null;
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, so favourites changed on another screen show up on return.
        getViewModel().refresh();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewStyles viewStyles = ViewStyles.INSTANCE;
        ListRowBinding listRowBinding = binding;
        // Fails fast if createView did not run or the view was already destroyed.
        Intrinsics.checkNotNull(listRowBinding);
        Space space = (Space) listRowBinding.footerView;
        ListRowBinding listRowBinding2 = binding;
        Intrinsics.checkNotNull(listRowBinding2);
        ViewStyles.applyFixedWidth(space, (LinearLayout) listRowBinding2.container);
        ListRowBinding listRowBinding3 = binding;
        Intrinsics.checkNotNull(listRowBinding3);
        ViewStyles.applyTypefaceWeight(listRowBinding3.titleView, 800);
        ListRowBinding listRowBinding4 = binding;
        Intrinsics.checkNotNull(listRowBinding4);
        listRowBinding4.titleView.setTextColor(ThemeColors.primaryText);
        ListRowBinding listRowBinding5 = binding;
        Intrinsics.checkNotNull(listRowBinding5);
        listRowBinding5.subtitleView.setTextColor(ThemeColors.secondaryText);
        ListRowBinding listRowBinding6 = binding;
        Intrinsics.checkNotNull(listRowBinding6);
        listRowBinding6.countView.setTextColor(ThemeColors.secondaryText);
        ListRowBinding listRowBinding7 = binding;
        Intrinsics.checkNotNull(listRowBinding7);
        ((ImageView) listRowBinding7.listView).setBackground(viewStyles.createSubtleDrawable(requireContext(), 999.0f));
        ListRowBinding listRowBinding8 = this.binding;
        Intrinsics.checkNotNull(listRowBinding8);
        viewStyles.setRippleForeground((ImageView) listRowBinding8.listView, 999.0f, true);
        ListRowBinding listRowBinding9 = this.binding;
        Intrinsics.checkNotNull(listRowBinding9);
        ((ImageView) listRowBinding9.listView).setColorFilter(ThemeColors.primaryText);
        ListRowBinding listRowBinding10 = this.binding;
        Intrinsics.checkNotNull(listRowBinding10);
        ((ImageView) listRowBinding10.listView).setOnClickListener(new ClickHandler2(1, this));
        // The adapter is built over the included list binding.
        ListRowBinding listRowBinding11 = this.binding;
        Intrinsics.checkNotNull(listRowBinding11);
        HomeBinding homeBinding = (HomeBinding) listRowBinding11.extra;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
        // Method references hand open and the view model's methods to the adapter as callbacks;
        // each is bound to the receiver instance it is given here.
        MemberReference openReference = new MemberReference(1, this, FavoritesFragment.class, "open", "open(Lcom/dorvivel/tv/model/ContentItem;)V", 0, 14);
        FavoritesViewModel viewModel = getViewModel();
        MemberReference unfavouriteReference = new MemberReference(1, viewModel, FavoritesViewModel.class, "unfavourite", "unfavourite(Lcom/dorvivel/tv/model/ContentItem;)V", 0, 15);
        FavoritesViewModel viewModel2 = getViewModel();
        MemberReference isFavouriteReference = new MemberReference(1, viewModel2, FavoritesViewModel.class, "isFavourite", "isFavourite(Lcom/dorvivel/tv/model/ContentItem;)Z", 0, 16);
        FavoritesViewModel viewModel3 = getViewModel();
        // The adapter gets the view lifecycle scope and all four callbacks: open, unfavourite,
        // isFavourite and progressOf.
        this.adapter = new HomeBinding(homeBinding, scope, openReference, unfavouriteReference, isFavouriteReference, new MemberReference(1, viewModel3, FavoritesViewModel.class, "progressOf", "progressOf(Lcom/dorvivel/tv/model/ContentItem;)F", 0, 17));
        // Collection runs in the view lifecycle scope, which is cancelled when the view is
        // destroyed, so no state reaches a dead binding.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new FavoritesStateCoroutine(this, null), 3);
        MathUtils.observe(this, new LazyInitializer(7, this));
        // As on the list screens, the screen opened over the shell takes the focus with its back button.
        ((ImageView) listRowBinding10.listView).requestFocus();
    }

    /** Opens a favourite: a channel plays, a movie or series opens its detail screen. */
    public final void open(MediaItem item) {
        // Live channels go straight to the player with an empty neighbour list; every other type
        // opens the detail screen.
        if (item.type == MediaType.LIVE) {
            CodecHelper.showPlayer(this, item, CollectionsKt.emptyList(), null);
            return;
        }
        // The item is left in CursorHelper.pendingItem before the transaction is built, so it is
        // already in place when the detail fragment is added.
        CursorHelper.pendingItem = item;
        // The detail fragment is added on top rather than replacing this one, and the "detail"
        // back-stack entry lets Back pop it; allowing state loss lets the commit go through even
        // after state was saved.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .add(2131362273, new app.seasons.DetailFragment())
                .addToBackStack("detail")
                .commitAllowingStateLoss();
    }

    /** Renders one favourites state, as StateRendererAdapter kind 2 does. */
    public final Object render(Object state, Continuation continuation) {
        // Delegates each emitted state to the shared renderer with this fragment as the target.
        return new StateRendererAdapter(2, this).emit(state, continuation);
    }
}
