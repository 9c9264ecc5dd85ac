package helpers;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** View and fragment look-ups of the binding and screen code. */
public final class NavHelper {
	/** nav.NavHelper.findChildViewById under the name these callers use. */
	public static View findRequiredView(View root, int id) {
		return nav.NavHelper.findChildViewById(root, id);
	}

	public static fragment.FragmentHost getFragmentManager(Fragment fragment) {
		return new fragment.FragmentHost(G1.NavHelper.fragmentManagerOf(fragment));
	}

	public static FragmentManager supportFragmentManager(Fragment fragment) {
		return G1.NavHelper.fragmentManagerOf(fragment);
	}

	/** value within 0..1. */
	public static float clamp(float value) {
		return navigation.NavHelper.clampUnit(value);
	}
}
