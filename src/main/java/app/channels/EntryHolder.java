/*
 * Holds one EntryAdapter row with its binding and applies the row's fixed styling once, when the
 * holder is created rather than on each bind. The root gets a pressed-state background and a
 * ripple foreground, both built with 14.0f. The FrameLayout gets a plain drawable built with
 * 10.0f, and two text views get weight 800.
 */
package app.channels;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.home.HomeBinding;

public final class EntryHolder extends RecyclerView.ViewHolder {
    public final EntryAdapter adapter;
    public final HomeBinding binding;

    public EntryHolder(EntryAdapter entryAdapter, HomeBinding entryBinding) {

        super((LinearLayout) entryBinding.root);
        this.adapter = entryAdapter;
        this.binding = entryBinding;
        LinearLayout linearLayout = (LinearLayout) entryBinding.root;
        Context context = linearLayout.getContext();


        ViewStyles viewStyles = ViewStyles.INSTANCE;
        // The context comes from the inflated root, and this check throws if it is null before the
        // styling helpers use it.
        Intrinsics.checkNotNull(context);
        linearLayout.setBackground(ViewStyles.createPressedStateDrawable(context, 14.0f));
        viewStyles.setRippleForeground(linearLayout, 14.0f, false);


        GradientDrawable createPlainDrawable = viewStyles.createPlainDrawable(context, 10.0f);
        ((FrameLayout) entryBinding.adapter).setBackground(createPlainDrawable);

        ViewStyles.applyTypefaceWeight((TextView) entryBinding.seriesList, 800);
        ViewStyles.applyTypefaceWeight((TextView) entryBinding.movieTitle, 800);
    }
}
