package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The Fragment base of LoginFragment and FeaturedFragment: W.r_2 (the real Fragment) with the members they use. */
public class BaseFragment extends W.r_2 {
    /** The view of the last onCreateView, null once it is destroyed. */
    public View rootView;
    /** The arguments as the view was created. */
    public Bundle arguments;

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View u(LayoutInflater inflater, ViewGroup container) {
        arguments = getArguments();
        rootView = onCreateView(inflater, container);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    public final boolean q() {
        return isAdded();
    }
}
