package nav;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** View and fragment look-ups of the binding and screen code. */
public final class NavHelper {
	/** The first view with id under one of root's children (root itself is not matched), or null. */
	public static View findChildViewById(View root, int id) {
		if (!(root instanceof ViewGroup)) {
			return null;
		}
		ViewGroup group = (ViewGroup) root;
		for (int i = 0; i < group.getChildCount(); i++) {
			View view = group.getChildAt(i).findViewById(id);
			if (view != null) {
				return view;
			}
		}
		return null;
	}

	/** The fragment manager of the activity that hosts the fragment, which holds the screens. */
	public static FragmentManager fragmentManagerOf(Fragment fragment) {
		return fragment.requireActivity().getSupportFragmentManager();
	}
}
