/*
 * Shows each saved playlist profile as a card, draws the active one differently and adds a
 * separate action card below the list. populate() reads the profiles and the active id from a
 * PlaylistSessionStore built lazily on first use, then clears both containers. For each card it
 * inflates the layout and checks the child views before styling them. If a card lacks a child, the
 * rebuild stops with an exception after the earlier cards were already added. Clicks are handed to
 * PlaylistCardClickListener, ClickHandler and ClickHandler2. Because the containers are cleared
 * first, populate() can be called again to redraw the list.
 */
package app.settings;

import app.catalogue.LazyInitializer;
import app.channels.ClickHandler;
import app.channels.ClickHandler2;
import app.channels.ViewStyles;
import androidx.core.content.ContextCompat;
import app.home.HomeBinding;
import app.media.PlaylistSessionStore;
import app.media.PlaylistProfile;
import nav.NavHelper;
import app.util.MathUtils;
import app.theme.ThemeColors;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import collections.ListUtils;
import app.core.LazyValue;

public final class PlaylistFragment extends BaseListFragment {
    /**
     * Built on the first getValue(), which happens in populate(). Because it calls
     * requireContext(), that first access must happen while the fragment is attached, and later
     * populate() calls reuse the same store.
     */
    public final LazyValue repository = new LazyValue(() -> new PlaylistSessionStore(requireContext()));

    @Override
    public final void populate() {
        String title = getString(2131755194);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        // The subtitle goes straight to setHeader, which hides the subtitle view if it is blank.
        setHeader(title, getString(2131755224));
        // This screen has no header action, so the button is hidden again each time the list is
        // rebuilt.
        hideActionButton(this);
        HomeBinding homeBinding = this.binding;
        Intrinsics.checkNotNull(homeBinding);
        ((LinearLayout) homeBinding.channelList).removeAllViews();
        HomeBinding homeBinding2 = this.binding;
        Intrinsics.checkNotNull(homeBinding2);
        ((LinearLayout) homeBinding2.adapter).removeAllViews();
        PlaylistSessionStore store = (PlaylistSessionStore) this.repository.getValue();
        List<PlaylistProfile> profiles = store.loadPlaylists();
        String activeId = store.getActiveId();
        for (PlaylistProfile profile : profiles) {
            // Intrinsics.areEqual compares with equals and accepts nulls, so neither side needs a
            // null check. Each profile whose id equals activeId gets the active styling.
            boolean isActive = Intrinsics.areEqual(profile.id, activeId);
            HomeBinding homeBinding3 = this.binding;
            Intrinsics.checkNotNull(homeBinding3);
            // Inflated against channelList to get matching layout params but not attached yet;
            // addFullWidthView attaches it later.
            View root = getLayoutInflater().inflate(2131558468, (LinearLayout) homeBinding3.channelList, false);
            // All child views must exist before the card is bound
            int missingId = 2131362211;
            // missingId is advanced before each lookup, so the exception after the chain names the
            // first child that was not found.
            TextView activeBadge = (TextView) NavHelper.findChildViewById(root, 2131362211);
            if (activeBadge != null) {
                missingId = 2131362212;
                TextView detailsText = (TextView) NavHelper.findChildViewById(root, 2131362212);
                if (detailsText != null) {
                    missingId = 2131362213;
                    TextView nameText = (TextView) NavHelper.findChildViewById(root, 2131362213);
                    if (nameText != null) {
                        missingId = 2131362214;
                        ImageView trash = (ImageView) NavHelper.findChildViewById(root, 2131362214);
                        if (trash != null) {
                            missingId = 2131362215;
                            View activeDivider = NavHelper.findChildViewById(root, 2131362215);
                            if (activeDivider != null) {
                                missingId = 2131362216;
                                ImageView iconView = (ImageView) NavHelper.findChildViewById(root, 2131362216);
                                if (iconView != null) {
                                    missingId = 2131362217;
                                    TextView descriptionText = (TextView) NavHelper.findChildViewById(root, 2131362217);
                                    if (descriptionText != null) {
                                        LinearLayout card = (LinearLayout) root;
                                        // The active card gets a 2 dp border in the accent colour,
                                        // and the others a 1 dp border in the border colour. Both
                                        // use cardBackground and a 16 dp corner radius.
                                        card.setBackground(ViewStyles.createRoundedDrawable(ViewStyles.INSTANCE, ThemeColors.cardBackground, ViewStyles.INSTANCE.dpToPixels(requireContext(), 16.0f), ViewStyles.INSTANCE.dpToPixelInt(requireContext(), isActive ? 2.0f : 1.0f), isActive ? ThemeColors.accent : ThemeColors.border, null, 16));
                                        ViewStyles.INSTANCE.setRippleForeground(card, 16.0f, false);

                                        // The active icon sits on a solid accent background and is
                                        // tinted with surface. Other icons get accent at 0.08
                                        // alpha and the secondary text tint.
                                        iconView.setBackground(ViewStyles.createRoundedDrawable(ViewStyles.INSTANCE, isActive ? ThemeColors.accent : ViewStyles.INSTANCE.withAlpha(ThemeColors.accent, 0.08f), ViewStyles.INSTANCE.dpToPixels(requireContext(), 14.0f), 0, 0, null, 28));
                                        iconView.setColorFilter(isActive ? ThemeColors.surface : ThemeColors.textSecondary);

                                        String name = profile.name;
                                        // A blank name such as "  " is treated like a missing one
                                        // and replaced by a fallback string resource, so a card
                                        // never shows an empty title.
                                        if (StringsKt.isBlank(name)) {
                                            name = null;
                                        }
                                        if (name == null) {
                                            name = getString(2131755041);
                                            Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                                        }
                                        nameText.setText(name);
                                        nameText.setTextColor(ThemeColors.accent);
                                        ViewStyles.INSTANCE.applyTypefaceWeight(nameText, 800);

                                        descriptionText.setText(profile.description);
                                        descriptionText.setTextColor(ThemeColors.textSecondary);

                                        // The badge, the divider and the details line show only on
                                        // the active card, while the delete button shows only on
                                        // inactive cards. As a result, the active profile has no
                                        // delete button on its card.
                                        activeBadge.setVisibility(isActive ? View.VISIBLE : View.GONE);
                                        activeBadge.setTextColor(ContextCompat.getColor(requireContext(), 2131099733));
                                        activeBadge.setText("● " + getString(2131755138));
                                        ViewStyles.INSTANCE.applyTypefaceWeight(activeBadge, 800);

                                        trash.setVisibility(isActive ? View.GONE : View.VISIBLE);
                                        trash.setColorFilter(ThemeColors.iconTint);
                                        trash.setBackground(ViewStyles.createRoundedDrawable(ViewStyles.INSTANCE, 0, ViewStyles.INSTANCE.dpToPixels(requireContext(), 10.0f), 0, 0, null, 28));
                                        ViewStyles.INSTANCE.setRippleForeground(trash, 10.0f, false);
                                        // Each listener captures its own profile, so each delete
                                        // button acts on the card it belongs to.
                                        trash.setOnClickListener(new ClickHandler(this, 17, profile));

                                        activeDivider.setVisibility(isActive ? View.VISIBLE : View.GONE);
                                        activeDivider.setBackgroundColor(ThemeColors.border);

                                        // On inactive cards the details view is hidden and its
                                        // text is never set.
                                        detailsText.setVisibility(isActive ? View.VISIBLE : View.GONE);
                                        detailsText.setTextColor(ThemeColors.textSecondary);
                                        // The details line joins the active label, the formatted
                                        // profile and the expiry with " · ". daysLeftText stays null
                                        // when the profile has no expiry.
                                        if (isActive) {
                                            String activeLabel = getString(2131755138);
                                            String formattedProfile = MathUtils.formatProfile(requireContext(), profile);
                                            // getCount() may return null, and intValue() truncates
                                            // whatever Number it returns.
                                            Number daysLeft = profile.getCount();
                                            String daysLeftText = null;
                                            if (daysLeft != null) {
                                                daysLeftText = getString(2131755178, daysLeft.intValue());
                                            }
                                            // listOfNotNull drops a null daysLeftText. With no
                                            // count the line is "label · profile"; with a count of
                                            // 5, the formatted days string is added as a third
                                            // part.
                                            detailsText.setText(ListUtils.joinToString(CollectionsKt.listOfNotNull(new String[]{activeLabel, formattedProfile, daysLeftText}), " · ", null, null, null, 62));
                                        }

                                        card.setOnClickListener(new PlaylistCardClickListener(isActive, this, profile, 1));

                                        // Each card gets a 10 dp bottom margin through
                                        // addFullWidthView. The continue then skips the
                                        // missing-view throw below.
                                        addFullWidthView(card, 10.0f);
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup failed. Cards added earlier in the loop stay in
            // channelList when this throws.
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }


        // An empty list shows a message row in channelList. The action card below is added either
        // way.
        if (profiles.isEmpty()) {
            String noPlaylists = getString(2131755185);
            Intrinsics.checkNotNullExpressionValue(noPlaylists, "getString(...)");
            addMessage(noPlaylists);
        }
        HomeBinding homeBinding4 = this.binding;
        Intrinsics.checkNotNull(homeBinding4);
        // The action card goes into the adapter container, apart from the profile cards in
        // channelList.
        View actionCard = getLayoutInflater().inflate(2131558477, (LinearLayout) homeBinding4.adapter, false);
        // Unlike the profile cards, these children are looked up without the missing-id chain, and
        // actionLabel and addIcon are used without a null check.
        TextView actionLabel = (TextView) actionCard.findViewById(2131362279);
        actionCard.setBackground(ViewStyles.INSTANCE.createAccentDrawable(requireContext(), 12.0f));
        actionCard.setForeground(ViewStyles.INSTANCE.createFocusRing(requireContext(), 12.0f, false));

        ImageView addIcon = (ImageView) actionCard.findViewById(2131362276);
        addIcon.setImageResource(2131230974);
        addIcon.setColorFilter(ThemeColors.surface);

        View divider = actionCard.findViewById(2131362280);
        Intrinsics.checkNotNullExpressionValue(divider, "findViewById(...)");
        // Both dividers of the action card are hidden.
        divider.setVisibility(View.GONE);

        View subtitleDivider = actionCard.findViewById(2131362275);
        Intrinsics.checkNotNullExpressionValue(subtitleDivider, "findViewById(...)");
        subtitleDivider.setVisibility(View.GONE);

        actionLabel.setText(getString(2131755139));
        actionLabel.setTextColor(ThemeColors.surface);
        ViewStyles.INSTANCE.applyTypefaceWeight(actionLabel, 800);
        // The card is then added with addView directly, so it gets neither addFullWidthView's
        // full-width params nor its margin.
        actionCard.setOnClickListener(new ClickHandler2(5, this));
        ((LinearLayout) homeBinding4.adapter).addView(actionCard);
    }
}
