package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** View and fragment look-ups of the binding and screen code. */
public final class NavHelper {
	/** nav.NavHelper.findChildViewById under the name these callers use. */
	public static View findView(View root, int id) {
		return nav.NavHelper.findChildViewById(root, id);
	}

	public static FragmentManager requireFragmentManager(Fragment fragment) {
		return G1.NavHelper.fragmentManagerOf(fragment);
	}
}
