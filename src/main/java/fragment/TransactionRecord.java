package fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A fragment transaction on a manager as the screens build it: add or replace (op 1 / 2), back-stack
 * name, commit; reorderingAllowed is applied when it commits.
 */
public final class TransactionRecord {
    public final FragmentTransaction transaction;
    public boolean reorderingAllowed;

    public TransactionRecord(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
    }

    /** Operation 1 adds the fragment to the container; 2 replaces the container's fragments with it. */
    public void addOperation(int containerId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    public void addToBackStack(String name) {
        transaction.addToBackStack(name);
    }

    /** Commits the transaction; allowStateLoss lets it commit after the state has been saved. */
    public int commitInternal(boolean allowStateLoss) {
        transaction.setReorderingAllowed(reorderingAllowed);
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
