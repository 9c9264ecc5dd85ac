package W;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** The short name of the code's fragment transaction (W.BackStackRecord) with its short members. */
public final class a_2 extends BackStackRecord {

    public a_2(FragmentManager manager) {
        super(manager);
    }

    public final void f(int containerViewId, Fragment fragment, String tag, int operation) {
        doAddOp(containerViewId, fragment, tag, operation);
    }

    public final void b(String name) {
        addToBackStack(name);
    }
}
