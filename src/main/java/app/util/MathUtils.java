package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The number, name and refresh helpers of the screens. */
public final class MathUtils {
	// A provider's tag before the name: "AR: ", "|EN| ", "[FR] ", "UK - ".
	private static final Pattern TAG_PREFIX = Pattern.compile("^\\s*(\\|[^|]{1,6}\\||\\[[^\\]]{1,6}]|[A-Za-z0-9+]{2,4}\\s*(?:[:|]|-\\s))\\s*");
	// A title ending in a year: "Name (2020)", "Name - 2020", "Name 2020".
	private static final Pattern TITLE_YEAR = Pattern.compile("^(.*?)[\\s\\-(\\[]+((?:19|20)\\d{2})[)\\]]?\\s*$");
	// The files whose changes show on the screens: watch progress and recent channels.
	private static final String[] WATCHED_PREFERENCES = { "apex.resume", "mountain.recent" };

	public static int roundToInt(float value) {
		return MathKt.roundToInt(value);
	}

	public static Bundle bundleOf(Pair... pairs) {
		return BundleKt.bundleOf(pairs);
	}

	/** name without a provider's tag in front, trimmed; name itself when nothing is left. */
	public static String cleanName(String name) {
		if (name == null) {
			return "";
		}
		String cleaned = TAG_PREFIX.matcher(name).replaceFirst("").trim();
		return cleaned.isEmpty() ? name.trim() : cleaned;
	}

	/** The cleaned title and the year it ends in (null without one). */
	public static Pair<String, String> splitTitle(String name) {
		String cleaned = cleanName(name);
		Matcher matcher = TITLE_YEAR.matcher(cleaned);
		if (matcher.matches() && !matcher.group(1).trim().isEmpty()) {
			return new Pair<>(matcher.group(1).trim(), matcher.group(2));
		}
		return new Pair<>(cleaned, null);
	}

	/**
	 * An Xtream duration ("01:45:00", "45:10" or minutes such as "105") as "1h 45m" or "45m"; any
	 * other text as it is.
	 */
	public static String formatDuration(String duration) {
		String text = duration.trim();
		String[] parts = text.split(":");
		int minutes;
		try {
			if (parts.length == 3) {
				minutes = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
			} else if (parts.length == 2) {
				minutes = Integer.parseInt(parts[0]);
			} else {
				minutes = Integer.parseInt(text);
			}
		} catch (NumberFormatException e) {
			return text;
		}
		if (minutes <= 0) {
			return text;
		}
		return minutes >= 60 ? (minutes / 60) + "h " + (minutes % 60) + "m" : minutes + "m";
	}

	/**
	 * Runs refresh once watch progress or the recent channels changed while the fragment's view
	 * lives, as soon as the screen shows: under another screen (the player) it waits until that
	 * one closes, so Live TV's preview does not play behind the player.
	 */
	public static void observe(Fragment fragment, Function0 refresh) {
		Context context = fragment.requireContext().getApplicationContext();
		FragmentManager screens = fragment.requireActivity().getSupportFragmentManager();
		boolean[] changed = { false };
		Runnable check = () -> {
			if (!changed[0] || fragment.getView() == null) {
				return;
			}
			// The screen that the change came with (the player opening) is put up first.
			screens.executePendingTransactions();
			if (!covered(fragment, screens)) {
				changed[0] = false;
				refresh.invoke();
			}
		};
		SharedPreferences.OnSharedPreferenceChangeListener listener = (preferences, key) -> {
			changed[0] = true;
			fragment.requireView().post(check);
		};
		FragmentManager.OnBackStackChangedListener shown = () -> {
			if (fragment.getView() != null) {
				fragment.getView().post(check);
			}
		};
		for (String name : WATCHED_PREFERENCES) {
			context.getSharedPreferences(name, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener);
		}
		screens.addOnBackStackChangedListener(shown);
		fragment.getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
			if (event == Lifecycle.Event.ON_DESTROY) {
				for (String name : WATCHED_PREFERENCES) {
					context.getSharedPreferences(name, Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener);
				}
				screens.removeOnBackStackChangedListener(shown);
			}
		});
	}

	/** True while another screen of the activity's container (2131362273) stands over the fragment. */
	private static boolean covered(Fragment fragment, FragmentManager screens) {
		Fragment top = screens.findFragmentById(2131362273);
		for (Fragment shown = fragment; shown != null; shown = shown.getParentFragment()) {
			if (shown == top) {
				return false;
			}
		}
		return top != null;
	}

	/** The playlist's expiry as a date ("yyyy-MM-dd"), or null when the server gave none. */
	public static String formatProfile(android.content.Context context, app.media.PlaylistProfile profile) {
		Long expiry = profile.getExpiry();
		return expiry == null ? null
				: new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date(expiry * 1000L));
	}
}
