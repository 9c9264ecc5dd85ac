package app.navigation;

import android.view.View;

/** View and fragment look-ups of the binding and screen code. */
public final class NavHelper {
	/** nav.NavHelper.findChildViewById under the name these callers use. */
	public static View findView(View root, int id) {
		return nav.NavHelper.findChildViewById(root, id);
	}
}
