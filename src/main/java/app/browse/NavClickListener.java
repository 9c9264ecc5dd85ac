/*
 * Handles clicks from BrowseFragment's search row and header by committing a transaction on the
 * fragment manager that NavHelper returns for that fragment, with reordering allowed.
 */
package app.browse;

import nav.NavHelper;

import fragment.TransactionRecord;
import androidx.fragment.app.FragmentManager;

import android.view.View;

import app.home3.SearchFragment;
import app.settings.PlaylistFragment;

/**
 * Kind 0 opens SearchFragment under back stack name "search", and every other kind opens
 * PlaylistFragment under "playlists". Both add into the same container, and the back stack entry
 * lets back return here.
 */
public final class NavClickListener implements View.OnClickListener {
    /**
     * BrowseFragment passes 0 for the search row and 1 for the header; any value other than 0
     * leads to the playlist screen.
     */
    public final int kind;
    public final BrowseFragment fragment;

    public NavClickListener(BrowseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BrowseFragment fragment = this.fragment;
                FragmentManager fragmentManagerOf = NavHelper.fragmentManagerOf(fragment);
                TransactionRecord fragmentTransaction = new TransactionRecord(fragmentManagerOf);
                fragmentTransaction.reorderingAllowed = true;
                // Each click commits a new transaction, so repeated clicks push repeated back
                // stack entries.
                fragmentTransaction.addOperation(2131362273, new SearchFragment(), null, 1);
                fragmentTransaction.addToBackStack("search");
                fragmentTransaction.commitInternal(true);
                return;
            default:
                BrowseFragment fragment2 = this.fragment;
                FragmentManager fragmentManagerOf2 = NavHelper.fragmentManagerOf(fragment2);
                TransactionRecord fragmentTransaction2 = new TransactionRecord(fragmentManagerOf2);
                fragmentTransaction2.reorderingAllowed = true;
                fragmentTransaction2.addOperation(2131362273, new PlaylistFragment(), null, 1);
                fragmentTransaction2.addToBackStack("playlists");
                fragmentTransaction2.commitInternal(true);
                return;
        }
    }
}
