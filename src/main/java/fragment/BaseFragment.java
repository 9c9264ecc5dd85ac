package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The base of LoginFragment and FeaturedFragment: an AppFragment that keeps its arguments and view while the view lives. */
public class BaseFragment extends AppFragment {
    /** The view of the last onCreateView, null once it is destroyed. */
    public View rootView;
    /** The arguments as the view was created. */
    public Bundle arguments;

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        arguments = getArguments();
        rootView = onCreateView(inflater, container);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }
}
