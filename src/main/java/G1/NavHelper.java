package G1;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** View and fragment look-ups of the binding and screen code. */
public final class NavHelper {
	/** nav.NavHelper.findChildViewById under the name these callers use. */
	public static View findRequiredView(View root, int id) {
		return nav.NavHelper.findChildViewById(root, id);
	}

	/** The activity's fragment manager, which holds the screens. */
	public static FragmentManager fragmentManagerOf(Fragment fragment) {
		return fragment.requireActivity().getSupportFragmentManager();
	}
}
