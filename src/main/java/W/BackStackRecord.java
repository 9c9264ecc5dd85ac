package W;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * The code's fragment transaction under the library's internal name. What the code sets and calls
 * hands on to a FragmentTransaction of the manager's public API.
 */
public class BackStackRecord {

    public final FragmentTransaction transaction;

    /** Reordering allowed; applied when the transaction commits. */
    public boolean p;

    public BackStackRecord(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
    }

    /** Operation 1 adds the fragment to the container; 2 replaces the container's fragments with it. */
    public final void doAddOp(int containerViewId, Fragment fragment, String tag, int operation) {
        if (operation == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    public final void addToBackStack(String name) {
        transaction.addToBackStack(name);
    }

    /** Commits the transaction; allowStateLoss lets it commit after the state has been saved. */
    public final int e(boolean allowStateLoss) {
        transaction.setReorderingAllowed(p);
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
