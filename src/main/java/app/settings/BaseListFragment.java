/*
 * Base for full-screen list screens. createView inflates one layout, checks that each required
 * child view exists and keeps the child views in a HomeBinding. viewCreated then styles the
 * header, the back button and the action button, calls the subclass's populate() and finally moves
 * focus to the back button. Subclasses build their content with setHeader, setActionButton or
 * hideActionButton, addFullWidthView and addMessage. Each of these reads binding and throws if it
 * is null, so they only work between createView and viewDestroyed.
 */
package app.settings;

import app.channels.ClickHandler2;
import app.channels.ViewStyles;
import app.home.HomeBinding;
import app.image.ReflectionProvider;
import nav.NavHelper;
import app.util.MathUtils;
import app.theme.ThemeColors;

import fragment.AppFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class BaseListFragment extends AppFragment {
    /**
     * Set by createView and cleared by viewDestroyed. Every helper re-reads it and fails a Kotlin
     * null check when it is null, so no helper may run after the view is destroyed.
     */
    public HomeBinding binding;

    /**
     * Passing a null label makes setActionButton hide the button. A producer is still passed
     * because setActionButton rejects a null one.
     */
    public static void hideActionButton(BaseListFragment fragment) {
        fragment.setActionButton(null, new ReflectionProvider(2));
    }

    /**
     * Uses channelTitle as the header action button and shows it only when the label has visible
     * text.
     */
    public final void setActionButton(String label, kotlin.jvm.functions.Function0 producer) {
        Intrinsics.checkNotNullParameter(producer, "onClick");
        HomeBinding homeBinding = this.binding;
        Intrinsics.checkNotNull(homeBinding);
        int visibility = 0;
        // A null or whitespace-only label hides the button: "  " gives 8 (GONE), while a label
        // with text keeps 0 (VISIBLE).
        if (label == null || StringsKt.isBlank(label)) {
            visibility = 8;
        }
        ((TextView) homeBinding.channelTitle).setVisibility(visibility);
        HomeBinding homeBinding2 = this.binding;
        Intrinsics.checkNotNull(homeBinding2);
        // setText receives "" instead of null. A blank but non-null label is still written as the
        // text, even though the view is hidden.
        if (label == null) {
            label = "";
        }
        ((TextView) homeBinding2.channelTitle).setText(label);
        // The listener is replaced on every call, even when the button ends up hidden, so only the
        // producer from the latest call stays wired.
        HomeBinding homeBinding3 = this.binding;
        Intrinsics.checkNotNull(homeBinding3);
        ((TextView) homeBinding3.channelTitle).setOnClickListener(new ClickHandler2(9, producer));
    }

    /**
     * Adds view to channelList at full width. If the view already has LinearLayout params they are
     * reused, so fields set on them before, such as the side margins, carry over.
     */
    public final void addFullWidthView(View view, float margin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : null;
        if (layoutParams2 == null) {
            // Any other params type, or none at all, is replaced by params that are MATCH_PARENT
            // (-1) wide and WRAP_CONTENT (-2) tall.
            layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        }
        layoutParams2.width = -1;
        // margin is given in dp and scaled by the display density. For example, 10 dp on a
        // density-2.0 screen gives 20.0, and MathUtils.roundToInt turns that into the pixel bottom
        // margin.
        layoutParams2.bottomMargin = MathUtils.roundToInt(margin * requireContext().getResources().getDisplayMetrics().density);
        HomeBinding homeBinding = this.binding;
        Intrinsics.checkNotNull(homeBinding);
        ((LinearLayout) homeBinding.channelList).addView(view, layoutParams2);
    }

    /**
     * Builds a centred, bold, secondary-coloured text block and adds it as a row with a 10 dp
     * bottom margin. Subclasses use it for empty-state text.
     */
    public final void addMessage(String message) {
        TextView textView = new TextView(requireContext());
        textView.setText(message);
        textView.setTextColor(ThemeColors.textSecondary);
        textView.setTextSize(15.0f);
        // 17 is Gravity.CENTER, which centres the text both horizontally and vertically.
        textView.setGravity(17);
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Padding is 30 dp on the left and right and 70 dp on the top and bottom, converted to
        // pixels with this text view's own context.
        textView.setPadding(ViewStyles.INSTANCE.dpToPixelInt(context, 30.0f), ViewStyles.INSTANCE.dpToPixelInt(context, 70.0f), ViewStyles.INSTANCE.dpToPixelInt(context, 30.0f), ViewStyles.INSTANCE.dpToPixelInt(context, 70.0f));
        ViewStyles.INSTANCE.applyTypefaceWeight(textView, 700);
        addFullWidthView(textView, 10.0f);
    }

    /**
     * The title is set as given. A null or blank subtitle hides the seriesList view instead of
     * leaving an empty line.
     */
    public final void setHeader(String title, String subtitle) {
        HomeBinding homeBinding = this.binding;
        Intrinsics.checkNotNull(homeBinding);
        ((TextView) homeBinding.seriesTitle).setText(title);
        HomeBinding homeBinding2 = this.binding;
        Intrinsics.checkNotNull(homeBinding2);
        // null becomes "" so that setText gets a string and the blank check below hides the view.
        if (subtitle == null) {
            subtitle = "";
        }
        ((TextView) homeBinding2.seriesList).setText(subtitle);
        HomeBinding homeBinding3 = this.binding;
        Intrinsics.checkNotNull(homeBinding3);
        ((TextView) homeBinding3.seriesList).setVisibility(StringsKt.isBlank(subtitle) ? 8 : 0);
    }

    /**
     * Called from viewCreated after binding is set and the fixed views are styled. The subclasses
     * shown clear their containers before adding rows, so it can run again to rebuild the screen.
     */
    public abstract void populate();

    /** The contacts screen has no action of its own: the button is hidden. */
    public final void setupStandardActionButton() {
        hideActionButton(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Same lookup pattern as the playlist cards: missingId tracks the id being checked, so the
        // exception names the first absent view. The ScrollView is required but not kept in the
        // binding.
        View inflate = inflater.inflate(2131558451, container, false);
        int missingId = 2131361843;
        TextView actionButton = (TextView) NavHelper.findChildViewById(inflate, 2131361843);
        if (actionButton != null) {
            missingId = 2131361892;
            ImageView backButton = (ImageView) NavHelper.findChildViewById(inflate, 2131361892);
            if (backButton != null) {
                missingId = 2131361963;
                LinearLayout itemList = (LinearLayout) NavHelper.findChildViewById(inflate, 2131361963);
                if (itemList != null) {
                    missingId = 2131362075;
                    LinearLayout actionList = (LinearLayout) NavHelper.findChildViewById(inflate, 2131362075);
                    if (actionList != null) {
                        missingId = 2131362197;
                        LinearLayout panel = (LinearLayout) NavHelper.findChildViewById(inflate, 2131362197);
                        if (panel != null) {
                            missingId = 2131362285;
                            TextView subtitleText = (TextView) NavHelper.findChildViewById(inflate, 2131362285);
                            if (subtitleText != null) {
                                missingId = 2131362286;
                                TextView titleText = (TextView) NavHelper.findChildViewById(inflate, 2131362286);
                                if (titleText != null) {
                                    missingId = 2131362288;
                                    if (((ScrollView) NavHelper.findChildViewById(inflate, 2131362288)) != null) {
                                        // The cast requires the layout's root to be a FrameLayout.
                                        // Any other root type throws ClassCastException here
                                        // rather than the missing-view error.
                                        FrameLayout root = (FrameLayout) inflate;
                                        // binding is assigned only after every lookup succeeds, so
                                        // a failed inflate leaves the field unchanged.
                                        this.binding = new HomeBinding(root, actionButton, backButton, itemList, actionList, panel, subtitleText, titleText);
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
        // Reached only when a lookup returned null. getResourceName turns missingId into a
        // resource name for the exception message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void viewDestroyed() {
        this.called = true;
        // Dropping binding releases the view references. Any helper called after this fails its
        // null check.
        this.binding = null;
    }

    /**
     * The styling runs before populate(), so whatever populate() sets on the same views, such as
     * setHeader's text or setActionButton's visibility and listener, is applied on top of it.
     */
    @Override
    public final void viewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each step re-reads binding and checks it, which requires createView to have set it
        // before this method runs.
        HomeBinding homeBinding = this.binding;
        Intrinsics.checkNotNull(homeBinding);
        ((LinearLayout) homeBinding.movieTitle).setBackgroundColor(ThemeColors.surface);
        HomeBinding homeBinding2 = this.binding;
        Intrinsics.checkNotNull(homeBinding2);
        ((ImageView) homeBinding2.backButton).setBackground(ViewStyles.INSTANCE.createSubtleDrawable(requireContext(), 12.0f));
        HomeBinding homeBinding3 = this.binding;
        Intrinsics.checkNotNull(homeBinding3);
        ViewStyles.INSTANCE.setRippleForeground((ImageView) homeBinding3.backButton, 12.0f, false);
        HomeBinding homeBinding4 = this.binding;
        Intrinsics.checkNotNull(homeBinding4);
        ((ImageView) homeBinding4.backButton).setColorFilter(ThemeColors.accent);
        HomeBinding homeBinding5 = this.binding;
        Intrinsics.checkNotNull(homeBinding5);
        ((ImageView) homeBinding5.backButton).setOnClickListener(new ClickHandler2(8, this));
        HomeBinding homeBinding6 = this.binding;
        Intrinsics.checkNotNull(homeBinding6);
        ((TextView) homeBinding6.seriesTitle).setTextColor(ThemeColors.accent);
        HomeBinding homeBinding7 = this.binding;
        Intrinsics.checkNotNull(homeBinding7);
        ViewStyles.INSTANCE.applyTypefaceWeight((TextView) homeBinding7.seriesTitle, 800);
        HomeBinding homeBinding8 = this.binding;
        Intrinsics.checkNotNull(homeBinding8);
        ((TextView) homeBinding8.seriesList).setTextColor(ThemeColors.textSecondary);
        HomeBinding homeBinding9 = this.binding;
        Intrinsics.checkNotNull(homeBinding9);
        ((TextView) homeBinding9.channelTitle).setBackground(ViewStyles.createSelectedStateDrawable(requireContext()));
        HomeBinding homeBinding10 = this.binding;
        Intrinsics.checkNotNull(homeBinding10);
        ViewStyles.INSTANCE.setRippleForeground((TextView) homeBinding10.channelTitle, 999.0f, false);
        HomeBinding homeBinding11 = this.binding;
        Intrinsics.checkNotNull(homeBinding11);
        ((TextView) homeBinding11.channelTitle).setTextColor(ThemeColors.textSecondary);
        HomeBinding homeBinding12 = this.binding;
        Intrinsics.checkNotNull(homeBinding12);
        ViewStyles.INSTANCE.applyTypefaceWeight((TextView) homeBinding12.channelTitle, 700);
        populate();
        // Focus goes to the back button only after populate() has added the rows, so this is the
        // last focus request made during setup.
        HomeBinding homeBinding13 = this.binding;
        Intrinsics.checkNotNull(homeBinding13);
        ((ImageView) homeBinding13.backButton).requestFocus();
    }
}
