package app.nav;

import android.view.View;

/** View and fragment look-ups of the binding and screen code. */
public final class NavHelper {
	/** nav.NavHelper.findChildViewById under the name these callers use. */
	public static View findChildViewById(View root, int id) {
		return nav.NavHelper.findChildViewById(root, id);
	}

	public static long getOrDefault(long value, long minimum) {
		return navigation.NavHelper.atLeast(value, minimum);
	}
}
