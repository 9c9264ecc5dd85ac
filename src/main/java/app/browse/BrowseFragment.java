/*
 * Builds a screen with a header card, a column of navigation rows and a content frame, and swaps
 * the child fragment shown in that frame when a row is chosen. createView inflates the layout into
 * a HeaderBinding. viewCreated styles the rows, loads the logo, binds the header and restores the
 * saved section. selectSection records the current Section, highlights its row and commits the
 * matching child fragment. scheduleFocus and FocusRequestListener share the focusPending flag with
 * each row's FocusResetListener to move focus into the content frame after layout, and saveState
 * keeps the section name across recreation.
 */
package app.browse;

import nav.NavHelper;

import kotlin.jvm.internal.Ref;

import app.views.HeaderViews;

import fragment.TransactionRecord;
import fragment.BackKeyCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.text.StringsKt;

import coroutines.CoroutineLauncher;

import androidx.core.content.ContextCompat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import androidx.lifecycle.LifecycleOwnerKt;

import okhttp3.OkHttpClient;

import app.media.PlaylistProfile;
import app.media.PlaylistSessionStore;

import app.binding.HeaderBinding;
import app.binding.RowBinding;

import app.channels.ChannelListFragment;
import app.channels.ClickHandler;
import app.channels.ViewStyles;

import app.util.MathUtils;
import app.theme.ThemeColors;

import app.image.ImageLoader;

import app.home.FeaturedFragment;

import app.settings.AccountFragment;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class BrowseFragment extends fragment.AppFragment {
    /**
     * Set only by createView and cleared in viewDestroyed; the methods that read it assume a live
     * view, and resumed checks it for null before use.
     */
    public HeaderBinding binding;
    /**
     * True from scheduleFocus until a navigation row gains focus; FocusRequestListener stops
     * retrying once it turns false.
     */
    public boolean focusPending;
    /**
     * Built in viewCreated in HOME, LIVE, MOVIES, SERIES, MORE order. The search row is not in it,
     * so selectSection never highlights it, and the first entry (HOME) gets the initial focus.
     */
    public List<Pair<Section, RowBinding>> rows;
    /**
     * Null before the first selectSection and after viewDestroyed; selectSection compares against
     * it to skip redundant transactions.
     */
    public Section section;
    /**
     * Enabled by selectSection only while a section other than HOME is shown, and registered
     * against the view lifecycle in viewCreated.
     */
    public final BackKeyCallback backCallback = new BackKeyCallback(3, this);

    /**
     * Styles the header card and fills title and count from the active PlaylistProfile, read from
     * a fresh PlaylistSessionStore. It runs on view creation and again on every resume, so the
     * text follows changes to the active profile.
     */
    public final void bindHeader() {
        HeaderBinding headerBinding = this.binding;
        PlaylistSessionStore playlistSessionStore = new PlaylistSessionStore(requireContext());
        HeaderViews headerViews = headerBinding.header;
        LinearLayout layout = (LinearLayout) headerViews.layout;
        ViewStyles viewStyles = ViewStyles.INSTANCE;
        layout.setBackground(viewStyles.createBorderDrawable(requireContext(), 16.0f));
        layout.setForeground(viewStyles.createFocusRing(requireContext(), 16.0f, false));
        ((View) headerViews.accent).setBackground(ViewStyles.createCircleDrawable(ContextCompat.getColor(requireContext(), 2131099733), 0, 0));
        TextView title = (TextView) headerViews.title;
        title.setTextColor(ThemeColors.primary);
        ViewStyles.applyTypefaceWeight(title, 800);
        PlaylistProfile active = playlistSessionStore.getActive();
        String titleText = null;
        // The title prefers name, then providerName, each only when present and passing the isBlank check. If
        // both fail, it uses a fixed string.
        String playlistName = active == null ? null : active.getName();
        if (!(playlistName == null || StringsKt.isBlank(playlistName))) {
            titleText = playlistName;
        }
        if (titleText == null) {
            PlaylistProfile active2 = playlistSessionStore.getActive();
            String providerName = active2 != null ? active2.getProviderName() : null;
            if (providerName == null || StringsKt.isBlank(providerName)) {
                providerName = null;
            }
            titleText = providerName == null ? getString(2131755041) : providerName;
        }
        title.setText(titleText);
        TextView textView = (TextView) headerViews.count;
        textView.setTextColor(ThemeColors.secondary);
        PlaylistProfile active3 = playlistSessionStore.getActive();
        // With no active profile or no daysLeft the count shows an empty string; with daysLeft 12,
        // the value 12 is passed as the single format argument of the string resource.
        Integer count = active3 == null ? null : active3.getDaysLeft();
        String countText = count == null ? "" : getString(2131755178, new Object[]{count});
        textView.setText(countText);
        // A header click uses NavClickListener kind 1, which pushes PlaylistFragment.
        layout.setOnClickListener(new NavClickListener(this, 1));
    }

    /**
     * Moves focus into the content frame on a later layout pass rather than at once, because the
     * frame may not accept focus yet; the counter starting at 40 is shared with the listener and
     * bounds the retries.
     */
    public final void scheduleFocus() {
        HeaderBinding headerBinding = this.binding;
        this.focusPending = true;
        FrameLayout frame = headerBinding.frame;
        Ref.IntRef counter = new Ref.IntRef();
        counter.element = 40;
        // Each call adds another listener, and earlier ones stay registered until their own stop
        // conditions are met.
        frame.getViewTreeObserver().addOnGlobalLayoutListener(new FocusRequestListener(frame, this, counter));
    }

    /**
     * Switches the content to section. When it is already current, no transaction is made and only
     * the focus request, if asked for, is repeated. Callers pass a non-null Section, since
     * section.ordinal() is dereferenced past the early return.
     */
    public final void selectSection(Section section, boolean requestFocus) {
        if (this.section == section) {
            if (requestFocus) {
                scheduleFocus();
                return;
            }
            return;
        }
        this.section = section;
        // Selecting MOVIES, for example, enables back handling, and selecting HOME disables it
        // again.
        this.backCallback.setEnabled((section == null || section == Section.HOME) ? false : true);
        List<Pair<Section, RowBinding>> list = this.rows;
        for (Pair<Section, RowBinding> pair : list) {
            Section rowSection = pair.getFirst();
            RowBinding row = pair.getSecond();
            // The rows hold each Section once, so exactly one of the five rows gets the selected
            // state and accent tint; the rest go muted.
            boolean selected = rowSection == section;
            row.root.setSelected(selected);
            row.label.setTextColor(selected ? ThemeColors.accent : ThemeColors.muted);
            row.icon.setColorFilter(selected ? ThemeColors.accent : ThemeColors.muted);
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        TransactionRecord fragmentTransaction = new TransactionRecord(childFragmentManager);
        fragmentTransaction.reorderingAllowed = true;
        Fragment fragment;
        // Cases follow Section's declaration order: 0 HOME, 1 LIVE, 2 MOVIES, 3 SERIES, 4 MORE.
        // MOVIES and SERIES share one fragment class, told apart by the "type" argument.
        switch (section.ordinal()) {
            case 0:
                fragment = new FeaturedFragment();
                break;
            case 1:
                fragment = new ChannelListFragment();
                break;
            case 2:
                fragment = new app.channels.BrowseFragment();
                fragment.setArguments(MathUtils.bundleOf(new Pair<>("type", "MOVIE")));
                break;
            case 3:
                fragment = new app.channels.BrowseFragment();
                fragment.setArguments(MathUtils.bundleOf(new Pair<>("type", "SERIES")));
                break;
            case 4:
                fragment = new AccountFragment();
                break;
            // Reached only if Section gains a constant without a case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The child goes into the frame that scheduleFocus targets; the transaction is not added
        // to the back stack, so switching sections leaves no back entries.
        fragmentTransaction.addOperation(2131362305, fragment, null, 2);
        fragmentTransaction.commitInternal(true);
        if (requestFocus) {
            scheduleFocus();
        }
    }

    /**
     * Uses the bundled placeholder icon, tinted with the primary colour only when
     * ThemeColors.tintEnabled, and otherwise clears any tint left on the view.
     */
    public final void showLogoPlaceholder() {
        HeaderBinding headerBinding = this.binding;
        headerBinding.icon.setImageResource(2131230990);
        if (ThemeColors.tintEnabled) {
            HeaderBinding headerBinding2 = this.binding;
            headerBinding2.icon.setColorFilter(ThemeColors.primary, PorterDuff.Mode.SRC_IN);
            return;
        }
        HeaderBinding headerBinding3 = this.binding;
        headerBinding3.icon.clearColorFilter();
    }

    /**
     * Runs after createView has set binding. rows must be assigned before selectSection iterates
     * them and before the first row is focused, which fixes the order of the steps below.
     */
    @Override
    public final void viewCreated(View view, Bundle savedInstanceState) {
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        Context applicationContext = requireContext().getApplicationContext();
        // Lazily create the shared artwork client, cached under the app's cache dir.
        if (ImageLoader.client == null) {
            // Double-checked locking on the ImageLoader instance: the second null check stops two
            // threads that both passed the first from each building a client.
            synchronized (imageLoader) {
                if (ImageLoader.client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Disk cache of 32 × 1024 × 1024 = 33,554,432 bytes in an "artwork" folder;
                    // connect and read each time out after 15 seconds.
                    builder.cache(new okhttp3.Cache(new File(applicationContext.getCacheDir(), "artwork"), 32L * 1024 * 1024));
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(15L, unit);
                    builder.readTimeout(15L, unit);
                    ImageLoader.client = builder.build();
                }
            }
        }
        view.setBackgroundColor(ThemeColors.background);
        HeaderBinding headerBinding = this.binding;
        headerBinding.container.setBackgroundColor(ThemeColors.panelBackground);
        Pair<Section, RowBinding>[] pairs = new Pair[5];
        // Each row is bound again from its included layout's root, and this array order sets the
        // order of rows.
        pairs[0] = new Pair<>(Section.HOME, RowBinding.bind(this.binding.rowHome.root));
        pairs[1] = new Pair<>(Section.LIVE, RowBinding.bind(this.binding.rowLive.root));
        pairs[2] = new Pair<>(Section.MOVIES, RowBinding.bind(this.binding.rowMovies.root));
        pairs[3] = new Pair<>(Section.SERIES, RowBinding.bind(this.binding.rowSeries.root));
        pairs[4] = new Pair<>(Section.MORE, RowBinding.bind(this.binding.rowMore.root));
        List<Pair<Section, RowBinding>> sectionRows = CollectionsKt.listOf(pairs);
        this.rows = sectionRows;
        for (Pair<Section, RowBinding> pair : sectionRows) {
            Section rowSection = pair.getFirst();
            RowBinding row = pair.getSecond();
            String title = getString(rowSection.titleRes);
            bindRow(row, title, rowSection.iconRes);
            // Row clicks go to ClickHandler together with the row's Section.
            row.root.setOnClickListener(new ClickHandler(this, 19, rowSection));
        }
        // The search row gets the same styling but opens SearchFragment through NavClickListener
        // kind 0 instead of selecting a section.
        RowBinding searchRow = RowBinding.bind(this.binding.rowSearch.root);
        String searchTitle = getString(2131755208);
        bindRow(searchRow, searchTitle, 2131230976);
        searchRow.root.setOnClickListener(new NavClickListener(this, 0));
        ImageView imageView = this.binding.icon;
        // Caps the logo width at 144 dp converted to pixels, for example 288 at a density of 2.0.
        imageView.setMaxWidth(MathUtils.roundToInt(144.0f * requireContext().getResources().getDisplayMetrics().density));
        String logo = new PlaylistSessionStore(requireContext()).getActiveLogo();
        if (logo == null) {
            showLogoPlaceholder();
        } else {
            // A bitmap already in memory is shown at once and any placeholder tint is cleared.
            // Otherwise the view is emptied and the load runs in the view lifecycle's scope, which
            // is cancelled when the view is destroyed.
            Bitmap bitmap = ImageLoader.getCachedBitmap(logo);
            if (bitmap != null) {
                imageView.clearColorFilter();
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageDrawable(null);
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, (scope, continuation) -> LoadBitmapIntoViewKt.loadBitmapIntoView(logo, this, imageView, (kotlin.coroutines.Continuation) continuation), 3);
            }
        }
        bindHeader();
        // Tied to the view lifecycle owner, so the callback is removed with the view and added
        // again on recreation.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.backCallback);
        String savedSection = savedInstanceState == null ? null : savedInstanceState.getString("section");
        // Section.valueOf throws IllegalArgumentException for a saved name that is no longer
        // declared; with no saved state the screen starts on HOME.
        Section section = savedSection != null ? Section.valueOf(savedSection) : null;
        if (section == null) {
            section = Section.HOME;
        }
        // section is null at this point on each new view, so this always commits a transaction;
        // false skips the focus request.
        selectSection(section, false);
        List<Pair<Section, RowBinding>> list = this.rows;
        // Focus starts on the HOME row, whichever section was restored.
        RowBinding firstRow = ((Pair<Section, RowBinding>) CollectionsKt.first(list)).getSecond();
        firstRow.root.requestFocus();
    }

    /**
     * Stores the enum name under "section" for viewCreated to read back; with no section nothing
     * is written, and the next view starts on HOME.
     */
    @Override
    public final void saveState(Bundle outState) {
        Section section = this.section;
        if (section == null) {
            return;
        }
        outState.putString("section", section.name());
    }

    /**
     * Drops the binding so the destroyed views are not held; resumed checks for null before
     * rebinding.
     */
    @Override
    public final void viewDestroyed() {
        called = true;
        this.binding = null;
        // The next view starts with no section, so its first selectSection colours its rows.
        this.section = null;
    }

    /**
     * Rebinds the header on each resume while a view exists, picking up a changed name, provider
     * or daysLeft.
     */
    @Override
    public final void resumed() {
        called = true;
        if (this.binding != null) {
            bindHeader();
        }
    }

    /**
     * Inflates the layout and resolves every required child, building HeaderBinding only when all
     * are present. id and id2 hold the id most recently looked up, so the thrown
     * NullPointerException names the missing view.
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(2131558450, container, false);
        int id = 2131361837;
        // The count, title and accent views are looked up inside headerView; all other views are
        // looked up in the inflated root.
        View headerView = NavHelper.findChildViewById(inflate, 2131361837);
        if (headerView != null) {
            int id2 = 2131361838;
            TextView countView = (TextView) NavHelper.findChildViewById(headerView, 2131361838);
            if (countView != null) {
                id2 = 2131361840;
                TextView titleView = (TextView) NavHelper.findChildViewById(headerView, 2131361840);
                if (titleView != null) {
                    id2 = 2131361865;
                    View accentView = NavHelper.findChildViewById(headerView, 2131361865);
                    if (accentView != null) {
                        HeaderViews headerViews = new HeaderViews();
                        headerViews.layout = (LinearLayout) headerView;
                        headerViews.count = countView;
                        headerViews.title = titleView;
                        headerViews.accent = accentView;
                        id = 2131362148;
                        ImageView iconView = (ImageView) NavHelper.findChildViewById(inflate, 2131362148);
                        if (iconView != null) {
                            id = 2131362163;
                            View rowHomeView = NavHelper.findChildViewById(inflate, 2131362163);
                            if (rowHomeView != null) {
                                RowBinding homeRow = RowBinding.bind(rowHomeView);
                                id = 2131362166;
                                View rowLiveView = NavHelper.findChildViewById(inflate, 2131362166);
                                if (rowLiveView != null) {
                                    RowBinding liveRow = RowBinding.bind(rowLiveView);
                                    id = 2131362167;
                                    View rowMoreView = NavHelper.findChildViewById(inflate, 2131362167);
                                    if (rowMoreView != null) {
                                        RowBinding moreRow = RowBinding.bind(rowMoreView);
                                        id = 2131362168;
                                        View rowMoviesView = NavHelper.findChildViewById(inflate, 2131362168);
                                        if (rowMoviesView != null) {
                                            RowBinding moviesRow = RowBinding.bind(rowMoviesView);
                                            id = 2131362169;
                                            View rowSearchView = NavHelper.findChildViewById(inflate, 2131362169);
                                            if (rowSearchView != null) {
                                                RowBinding searchRow = RowBinding.bind(rowSearchView);
                                                id = 2131362170;
                                                View rowSeriesView = NavHelper.findChildViewById(inflate, 2131362170);
                                                if (rowSeriesView != null) {
                                                    RowBinding seriesRow = RowBinding.bind(rowSeriesView);
                                                    id = 2131362305;
                                                    FrameLayout frameView = (FrameLayout) NavHelper.findChildViewById(inflate, 2131362305);
                                                    if (frameView != null) {
                                                        id = 2131362324;
                                                        LinearLayout containerView = (LinearLayout) NavHelper.findChildViewById(inflate, 2131362324);
                                                        if (containerView != null) {
                                                            LinearLayout root = (LinearLayout) inflate;
                                                            this.binding = new HeaderBinding(root, headerViews, iconView, homeRow, liveRow, moreRow, moviesRow, searchRow, seriesRow, frameView, containerView);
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
                        // Reached when the icon, any of the six rows, the frame or the container
                        // is missing; id then holds that view's id.
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                    }
                }
            }
            // Reached when a header child is missing, named through id2 and the header's
            // resources.
            throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(id2)));
        }
        // Reached when the header itself is missing, with id still at its first value.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Styles one navigation row with state backgrounds and a focus ring of 14 dp radius, sets the
     * icon and label in the muted colour, and adds a FocusResetListener. selectSection later
     * recolours the selected row.
     */
    public final void bindRow(RowBinding binding, String label, int iconRes) {
        View root = binding.root;
        ViewStyles viewStyles = ViewStyles.INSTANCE;
        float dpToPixels = ViewStyles.dpToPixels(requireContext(), 14.0f);
        // StateListDrawable uses the first entry whose state set matches, so the empty state set
        // must stay last as the fallback. The middle entry uses the primary colour at 5% alpha.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{16842913}, ViewStyles.createRoundedDrawable$default(viewStyles, ThemeColors.selectedBackground, dpToPixels, 0, 0, null, 28));
        stateListDrawable.addState(new int[]{16842919}, ViewStyles.createRoundedDrawable$default(viewStyles, ViewStyles.withAlpha(ThemeColors.primary, 0.05f), dpToPixels, 0, 0, null, 28));
        stateListDrawable.addState(new int[0], ViewStyles.createRoundedDrawable$default(viewStyles, 0, dpToPixels, 0, 0, null, 28));
        root.setBackground(stateListDrawable);
        StateListDrawable createFocusRing = viewStyles.createFocusRing(requireContext(), 14.0f, false);
        View root2 = binding.root;
        root2.setForeground(createFocusRing);
        ImageView icon = binding.icon;
        icon.setImageResource(iconRes);
        icon.setColorFilter(ThemeColors.muted);
        TextView label2 = binding.label;
        label2.setText(label);
        label2.setTextColor(ThemeColors.muted);
        ViewStyles.applyTypefaceWeight(label2, 800);
        // Focus on any row clears focusPending, which cancels a pending move of focus into the
        // content frame.
        root2.setOnFocusChangeListener(new FocusResetListener(this));
    }
}
