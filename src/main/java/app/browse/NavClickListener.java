package app.browse;

import G1.NavHelper;

import W.BackStackRecord;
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
    public final int kind;
    public final BrowseFragment fragment;

    public NavClickListener(BrowseFragment browseFragment, int i) {
        this.kind = i;
        this.fragment = browseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any value other than 0 takes the playlist branch, not only 1.
        switch (this.kind) {
            case 0:
                BrowseFragment fragment = this.fragment;
                FragmentManager fragmentManagerOf = NavHelper.fragmentManagerOf(fragment);
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManagerOf);
                fragmentTransaction.p = true;
                fragmentTransaction.doAddOp(2131362273, new SearchFragment(), null, 1);
                fragmentTransaction.addToBackStack("search");
                fragmentTransaction.e(true);
                return;
            default:
                BrowseFragment fragment2 = this.fragment;
                FragmentManager fragmentManagerOf2 = NavHelper.fragmentManagerOf(fragment2);
                BackStackRecord fragmentTransaction2 = new BackStackRecord(fragmentManagerOf2);
                fragmentTransaction2.p = true;
                fragmentTransaction2.doAddOp(2131362273, new PlaylistFragment(), null, 1);
                fragmentTransaction2.addToBackStack("playlists");
                fragmentTransaction2.e(true);
                return;
        }
    }
}
