package app.theme;

import androidx.appcompat.app.AlertDialog;

import app.image.DialogShowListener;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import app.recent.RecentChannels;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The app's palette. PlaylistSessionStore.applyTheme fills the fifteen slots (background ...
 * themeDark), from the provider's colours or the light defaults below, then sync() copies them into
 * the other names the screens read.
 */
public final class ThemeColors {

	// The slots, holding the light palette until a provider's colours arrive.
	public static int background = -857389;
	public static int surface = -264212;
	public static int secondary = -1581370;
	public static int secondaryLight = -2239817;
	public static int secondaryDark = -2305090;
	public static int primary = -14085117;
	public static int accent = -14085117;
	public static int text = -14085117;
	public static int textMuted = -9083046;
	public static int textDim = -6187382;
	public static int footer = -264212;
	public static int footerSelectedText = -14085117;
	public static int footerSelectedBg = -1383207;
	public static int footerDim = -9083046;
	public static boolean themeDark;

	// The other names of the slots, by the slot they follow.
	public static int backgroundColor, gradientColor, maskColor, DARK;
	public static int surfaceColor, card, cardColor, cardBackground, panel, panelColor, panelBackground, onSurface;
	public static int hover, surfaceMuted, surfaceVariant;
	public static int surfaceStrong, selectedBackground, outline;
	public static int border, stroke, accentContainer;
	public static int accentColor, ACCENT, badgeColor, selectedColor;
	public static int textPrimary, primaryText, primaryTextColor, TEXT_PRIMARY, titleColor, textStrong, panelText,
			iconColor, selectedTextColor, onCard;
	public static int textSecondary, secondaryText, secondaryTextColor, TEXT_SECONDARY, subtitleColor, muted,
			panelTextSecondary, hint, textHint;
	public static int iconInactive, dimColor, iconTint, textTertiary;
	public static int highlight, selected;
	public static int textOnAccent;
	public static boolean darkTheme, isDark;

	// Set by ApexApp from the resources; no slot follows them.
	public static int brandRed = -1754827;
	public static int blendBase, blendTint, hoverTint;
	public static boolean loaded;
	public static boolean tintEnabled = true;

	static {
		sync();
	}

	/** Copies the slots into their other names; the text on the accent is white or near-black, whichever reads. */
	public static void sync() {
		backgroundColor = gradientColor = maskColor = DARK = background;
		surfaceColor = card = cardColor = cardBackground = panel = panelColor = panelBackground = onSurface = surface;
		hover = surfaceMuted = surfaceVariant = secondary;
		surfaceStrong = selectedBackground = outline = secondaryLight;
		border = stroke = accentContainer = secondaryDark;
		accentColor = ACCENT = badgeColor = selectedColor = accent;
		textPrimary = primaryText = primaryTextColor = TEXT_PRIMARY = titleColor = textStrong = panelText = iconColor =
				onCard = text;
		textSecondary = secondaryText = secondaryTextColor = TEXT_SECONDARY = subtitleColor = muted =
				panelTextSecondary = hint = textHint = textMuted;
		iconInactive = dimColor = iconTint = textTertiary = textDim;
		highlight = selected = footerSelectedBg;
		textOnAccent = readableOn(-1, accent);
		// A selected chip's text stands on the accent.
		selectedTextColor = textOnAccent;
		darkTheme = isDark = themeDark;
	}

	/**
	 * "#RRGGBB" or "#AARRGGBB" (the '#' optional) as a colour; null when blank or not such a
	 * colour.
	 */
	public static Integer parseColor(String value) {
		if (value == null) {
			return null;
		}
		String hex = value.trim();
		if (hex.startsWith("#")) {
			hex = hex.substring(1);
		}
		if (hex.length() != 6 && hex.length() != 8) {
			return null;
		}
		try {
			long parsed = Long.parseLong(hex, 16);
			return (int) (hex.length() == 6 ? parsed | 0xFF000000L : parsed);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** One channel (at bit shift) of fraction of over, the rest of under, rounded. */
	public static int blendChannel(float fraction, int over, int under, int shift) {
		return Math.round(((over >> shift) & 255) * fraction + ((under >> shift) & 255) * (1.0f - fraction));
	}

	/** The opaque colour that is fraction of over and the rest of under. */
	public static int blend(float fraction, int over, int under) {
		return 0xFF000000 | (blendChannel(fraction, over, under, 16) << 16)
				| (blendChannel(fraction, over, under, 8) << 8) | blendChannel(fraction, over, under, 0);
	}

	/**
	 * A text colour for the background: color itself while their luminances lie at least 0.4
	 * apart, else white on a dark background and near-black on a light one.
	 */
	public static int readableOn(int color, int background) {
		double backgroundLuminance = luminance(background);
		if (Math.abs(luminance(color) - backgroundLuminance) >= 0.4) {
			return color;
		}
		return backgroundLuminance < 0.5 ? -1 : -15132391;
	}

	private static double luminance(int color) {
		return (0.299 * ((color >> 16) & 255) + 0.587 * ((color >> 8) & 255) + 0.114 * (color & 255)) / 255.0;
	}

	/** Themes the dialog and its buttons when it shows, then runs onShown. */
	public static void styleDialog(AlertDialog dialog, Function0 onShown) {
		dialog.setOnShowListener(new DialogShowListener(dialog, onShown));
	}

	/** A themed dialog of one choice among labels, selected checked; a pick hands its index to onChoice and closes the dialog. */
	public static void showChoiceDialog(androidx.fragment.app.Fragment fragment, int titleRes, List labels, int selected, kotlin.jvm.functions.Function1 onChoice) {
		CharSequence[] items = new CharSequence[labels.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = String.valueOf(labels.get(i));
		}
		AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext(), com.dorvivel.tv.R.style.AlertDialogTheme)
				.setTitle(titleRes)
				.setSingleChoiceItems(items, selected, (choice, which) -> {
					onChoice.invoke(which);
					choice.dismiss();
				})
				.create();
		styleDialog(dialog, null);
		dialog.show();
	}

	/** The short mark of a language tag in the account menu, e.g. "EN". */
	public static String languageMark(String tag) {
		return tag.toUpperCase(Locale.ROOT);
	}

	/** The recent channels' ids, newest first ("mountain.recent", key "ids"). */
	public static List<String> getRecentChannels(Context context) {
		return RecentChannels.loadRecentChannelIds(context);
	}

	public static List<String> recentChannelIds(Context context) {
		return getRecentChannels(context);
	}

	public static Set setOf(Object[] elements) {
		return ArraysKt.toSet(elements);
	}

	public static Object createFailure(Throwable exception) {
		return ResultKt.createFailure(exception);
	}

	public static void throwOnFailure(Object result) {
		ResultKt.throwOnFailure(result);
	}

	/** The recently played channel ids, newest first (the recent channels store). */
	public static List recentChannels(Context context) {
		return RecentChannels.loadRecentChannelIds(context);
	}

	/** Puts the channel first among the recently played. */
	public static void saveChannel(Context context, String id) {
		RecentChannels.markRecent(context, id);
	}

	public static void markRecent(Context context, String id) {
		RecentChannels.markRecent(context, id);
	}

	/** What the player opens next, set by CodecHelper.showPlayer just before PlayerFragment is added. */
	public static app.items.PlayerRequest pendingRequest;

	/** A played live channel goes first among the recent channels. */
	public static void onLiveChannelPlayed(Context context, String id) {
		RecentChannels.markRecent(context, id);
	}

	/** An opened item goes first among the recently watched (the recent store). */
	public static void saveLastWatched(Context context, String id) {
		RecentChannels.markRecent(context, id);
	}

	/** An error that the caller lets pass is logged. */
	public static void reportError(Throwable error) {
		android.util.Log.w("Player", "ignored error", error);
	}
}
