package fragment;

import androidx.fragment.app.FragmentManager;

/** The fragment manager a screen's transaction runs on (the activity's). */
public final class FragmentHost {
    public final FragmentManager manager;

    public FragmentHost(FragmentManager manager) {
        this.manager = manager;
    }
}
