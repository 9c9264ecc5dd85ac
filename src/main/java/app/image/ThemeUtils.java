/*
 * Recolours views for the app theme. applyThemeAttrs swaps known background, foreground and src
 * resource ids for themed drawables, colours or tints from the lookup maps here. It then remaps
 * TextView text and hint colours through resolveColor and tints ProgressBars with the accent
 * colour. applyThemeRecursively runs the pass without attributes over a whole view tree.
 */
package app.image;

import kotlin.collections.MapsKt;

import androidx.core.content.ContextCompat;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import app.theme.ThemeColors;

import app.graphics.DrawableProvider;

import com.dorvivel.tv.data.backend.ConstantProvider;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;

public abstract class ThemeUtils {

	// Built lazily from the first context: resolved colour -> themed colour provider.
	public static volatile Object cachedColorMap;

	/**
	 * Prefixes tried in order for unqualified tags, with earlier entries winning.
	 * LayoutInflaterFactory's loop expects exactly four.
	 */
	public static final String[] viewPackages = { "android.widget.", "android.webkit.",
			"android.app.", "android.view." };

	// background, foreground, src
	public static final int[] themeAttrs = { 16842964, 16843017, 16843033 };

	// Colour resource id used as a background -> themed colour provider.
	public static final Object backgroundColors = MapsKt
			.mapOf(new Pair[] { new Pair(Integer.valueOf(2131099714),
					new ConstantProvider(3)),
					new Pair(Integer.valueOf(2131099750),
							new ConstantProvider(5)),
					new Pair(Integer.valueOf(2131099751),
							new ConstantProvider(10)),
					new Pair(Integer.valueOf(2131099752),
							new ConstantProvider(11)),
					new Pair(Integer.valueOf(2131099715),
							new ConstantProvider(12)),
					new Pair(Integer.valueOf(2131099682),
							new ConstantProvider(13)),
					new Pair(Integer.valueOf(2131099673),
							new ConstantProvider(15)),
					new Pair(Integer.valueOf(2131099734),
							new ConstantProvider(16)),
					new Pair(Integer.valueOf(2131099729),
							new ConstantProvider(17)),
					new Pair(Integer.valueOf(2131099708),
							new ConstantProvider(18)) });

	// Drawable resource id used as an image source -> tint colour provider.
	public static final Object imageColors = MapsKt.mapOf(new Pair[] { new Pair(
			Integer.valueOf(2131230934), new ConstantProvider(14)),
			new Pair(Integer.valueOf(2131230984), new ConstantProvider(24)),
			new Pair(Integer.valueOf(2131230958), new ConstantProvider(25)),
			new Pair(Integer.valueOf(2131230964), new ConstantProvider(26)),
			new Pair(Integer.valueOf(2131230968),
					new ConstantProvider(27)),
			new Pair(Integer.valueOf(2131230977),
					new ConstantProvider(28)),
			new Pair(Integer.valueOf(2131230976),
					new ConstantProvider(29)),
			new Pair(Integer.valueOf(2131230979),
					new ReflectionProvider(0)),
			new Pair(Integer.valueOf(2131230945),
					new ReflectionProvider(1)),
			new Pair(Integer.valueOf(2131230989),
					new ConstantProvider(4)),
			new Pair(Integer.valueOf(2131230971),
					new ConstantProvider(6)),
			new Pair(Integer.valueOf(2131230962),
					new ConstantProvider(7)),
			new Pair(Integer.valueOf(2131230970),
					new ConstantProvider(8)),
			new Pair(Integer.valueOf(2131230973),
					new ConstantProvider(9)) });

	/**
	 * Returns the themed replacement for a colour value, or null when the colour is not one of the
	 * five keys, so callers keep the original. For example, text that already equals the context's
	 * colour for 2131099673 gets what ConstantProvider(19) yields.
	 */
	public static Integer resolveColor(Context context, int color) {
		Object colorMap = cachedColorMap;
		if (colorMap == null) {
			colorMap = MapsKt
					.mapOf(new Pair[] { new Pair(Integer.valueOf(ContextCompat.getColor(context,
							2131099673)), new ConstantProvider(19)),
							new Pair(Integer.valueOf(ContextCompat.getColor(context,
									2131099682)),
									new ConstantProvider(20)),
							new Pair(Integer.valueOf(ContextCompat.getColor(context,
									2131099729)),
									new ConstantProvider(21)),
							new Pair(Integer.valueOf(ContextCompat.getColor(context,
									2131099708)),
									new ConstantProvider(22)),
							new Pair(Integer.valueOf(ContextCompat.getColor(context,
									2131099734)),
									new ConstantProvider(23)) });
			cachedColorMap = colorMap;
		}
		Function0 producer = (Function0) ((Map) colorMap)
				.get(Integer.valueOf(color));
		return producer != null ? (Integer) producer.invoke() : null;
	}

	/**
	 * With attrs null only the TextView and ProgressBar step runs, as in applyThemeRecursively's
	 * calls.
	 */
	public static void applyThemeAttrs(View view, Context context,
			AttributeSet attrs) {
		Intrinsics.checkNotNullParameter(context, "context");
		if (attrs != null) {
			TypedArray typedArray = context
					.obtainStyledAttributes(attrs, themeAttrs, 0, 0);
			Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
			try {
				// Indices 0, 1 and 2 follow themeAttrs' order. getResourceId returns the default 0
				// when the attribute is absent or not a resource reference, and 0 becomes null so
				// the background is left alone.
				int resourceId = typedArray.getResourceId(0, 0);
				Integer backgroundId = resourceId == 0 ? null : Integer.valueOf(resourceId);
				DrawableProvider drawables = DrawableProvider.INSTANCE;
				if (backgroundId != null) {
					int backgroundRes = backgroundId.intValue();
					// A themed drawable from DrawableProvider replaces the background outright;
					// the colour map is checked only when there is none.
					Drawable drawable = drawables.getDrawable(context, backgroundRes);
					if (drawable == null) {
						// Plain colour backgrounds fall back to the themed colour.
						Function0 producer = (Function0) ((Map) backgroundColors)
								.get(Integer.valueOf(backgroundRes));
						// For example, background colour resource 2131099714 becomes a
						// ColorDrawable of what ConstantProvider(3) yields; an id found in neither
						// source leaves the inflated background.
						drawable = producer != null ? (Drawable) new ColorDrawable(
								((Number) producer.invoke()).intValue()) : null;
					}
					if (drawable != null)
						view.setBackground(drawable);
				}
				int resourceId2 = typedArray.getResourceId(1, 0);
				Integer foregroundId = resourceId2 == 0 ? null : Integer
						.valueOf(resourceId2);
				if (foregroundId != null) {
					// The foreground has no colour fallback, so only DrawableProvider can replace
					// it.
					Drawable foreground = drawables.getDrawable(context, foregroundId.intValue());
					if (foreground != null)
						view.setForeground(foreground);
				}
				// src is read only for ImageViews and is tinted with a colour filter, not
				// replaced.
				if (view instanceof ImageView) {
					int resourceId3 = typedArray.getResourceId(2, 0);
					Integer srcId = resourceId3 == 0 ? null : Integer
							.valueOf(resourceId3);
					if (srcId != null) {
						int srcRes = srcId.intValue();
						Function0 colorProvider = (Function0) ((Map) imageColors)
								.get(Integer.valueOf(srcRes));
						if (colorProvider != null) {
							int tint = ((Number) colorProvider.invoke())
									.intValue();
							((ImageView) view).setColorFilter(tint);
						}
					}
				}
			} finally {
				// Recycling in finally releases the TypedArray even when a provider or setter
				// throws.
				typedArray.recycle();
			}
		}

		// This step needs no attributes, so the pass without attributes still recolours text and
		// progress views.
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			Integer textColor = resolveColor(context,
					textView.getCurrentTextColor());
			if (textColor != null) {
				textView.setTextColor(textColor.intValue());
			}
			Integer hintColor = resolveColor(context,
					textView.getCurrentHintTextColor());
			if (hintColor != null) {
				textView.setHintTextColor(hintColor.intValue());
			}
		} else if (view instanceof ProgressBar) {
			// The determinate and indeterminate tints both take the accent colour current at call
			// time.
			ColorStateList accentTint = ColorStateList.valueOf(ThemeColors.accentColor);
			Intrinsics.checkNotNullExpressionValue(accentTint, "valueOf(...)");
			ProgressBar progressBar = (ProgressBar) view;
			progressBar.setIndeterminateTintList(accentTint);
			progressBar.setProgressTintList(accentTint);
		}
	}

	/**
	 * Walks depth-first, theming each view before its children. With no AttributeSet, backgrounds,
	 * foregrounds and image tints from XML are left as they are.
	 */
	public static void applyThemeRecursively(View view) {
		Context context = view.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
		applyThemeAttrs(view, context, null);
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			int childCount = viewGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View childAt = viewGroup.getChildAt(i);
				Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(...)");
				applyThemeRecursively(childAt);
			}
		}
	}
}
