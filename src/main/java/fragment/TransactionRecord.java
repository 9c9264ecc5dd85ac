package fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** The transaction FeaturedFragment builds: add or replace (op 1 / 2), back-stack name, commit. */
public final class TransactionRecord {
    public final FragmentTransaction transaction;
    public boolean reorderingAllowed;

    public TransactionRecord(FragmentHost host) {
        this.transaction = host.manager.beginTransaction();
    }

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

    public int commitInternal(boolean allowStateLoss) {
        transaction.setReorderingAllowed(reorderingAllowed);
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
