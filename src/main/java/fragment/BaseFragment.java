package fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The fragment base of the Home tab and the login form: onCreateView without the saved state, q() = isAdded(). */
public class BaseFragment extends W.r_2 {

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View u(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    public final boolean q() {
        return isAdded();
    }
}
