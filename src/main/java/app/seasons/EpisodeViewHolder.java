/*
 * Row holder for episode cards that applies all fixed styling once, when the holder is created, so
 * binding only sets per-item content. It keeps the owning adapter so binding can read that
 * adapter's shared placeholder URL and scope. The root gets a pressed-state background and a
 * ripple foreground; the image frame and overlay get rounded backgrounds, the icons get tints, and
 * the title gets weight 800.
 */
package app.seasons;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import app.binding.CardBinding;

import app.channels.ViewStyles;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.ThemeColors;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final EpisodeAdapter adapter;
    public final CardBinding binding;

    public EpisodeViewHolder(EpisodeAdapter adapter, CardBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        View root = binding.root;
        Context context = root.getContext();
        ViewStyles viewStyles = ViewStyles.INSTANCE;
        Intrinsics.checkNotNull(context);
        // Background and ripple use the same 12 radius so the press effect matches the card's
        // shape.
        root.setBackground(ViewStyles.createPressedStateDrawable(context, 12.0F));
        viewStyles.setRippleForeground(root, 12.0F, false);
        // Frame background uses the theme surface color with 8dp corners converted to pixels for
        // this context.
        GradientDrawable createRoundedDrawable = ViewStyles.createRoundedDrawable(viewStyles, ThemeColors.surfaceColor, ViewStyles.dpToPixels(context, 8.0F), 0, 0, null, 28);
        binding.frame.setBackground(createRoundedDrawable);
        // The overlay uses the same 8dp corners with the color at 45% alpha, so the poster shows
        // through it.
        GradientDrawable createRoundedDrawable2 = ViewStyles.createRoundedDrawable(viewStyles, ViewStyles.withAlpha(-16777216, 0.45F), ViewStyles.dpToPixels(context, 8.0F), 0, 0, null, 28);
        binding.overlayView.setBackground(createRoundedDrawable2);
        ((ImageView) binding.coverImage).setColorFilter(-1);
        int iconColor = ThemeColors.iconColor;
        ((ImageView) binding.thumbnail).setColorFilter(iconColor);
        int badgeColor = ThemeColors.badgeColor;
        ((View) binding.badge).setBackgroundColor(badgeColor);
        ViewStyles.applyTypefaceWeight(binding.titleView, 800);
    }
}
