/*
 * Packs several AccountFragment menu actions into one Function0, with the branch chosen by the
 * integer given at construction. Most ids open another settings screen. They do this by adding a
 * new fragment into container 2131362273 in a single transaction that allows reordering and is put
 * on the back stack under its own name. Cases 0, 7 and 8 hand back a store tied to the fragment's
 * context. Case 6 starts a guarded background refresh, and case 9 rebuilds the profile header and
 * the menu in place.
 */
package app.settings;

import kotlin.jvm.functions.Function0;
import app.media.FavouritesStore;
import app.media.PlaylistSessionStore;
import app.media.ProgressStore;
import nav.NavHelper;
import app.viewmodel.content.FavoritesFragment;

import fragment.TransactionRecord;

import coroutines.CoroutineLauncher;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single Function0 serves several AccountFragment actions chosen by actionId. Cases 0, 7 and 8
 * return an object, and the others run a side effect and return Unit.
 */
public final class FragmentAction implements Function0 {
    /**
     * Chooses the branch in invoke(). It is fixed when the object is built, so each distinct
     * action needs its own instance.
     */
    public final int actionId;
    /**
     * Supplies the context, the fragment manager used for navigation and the state read by the
     * refresh and rebuild cases.
     */
    public final AccountFragment fragment;

    public FragmentAction(AccountFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }


    @Override
    public final Object invoke() {
        // Ids 1 to 5, 10 and every id without a case of its own navigate. The default branch
        // catches negatives and ids above 10 and opens the notices screen.
        switch (actionId) {
            case 0:
                // A new store is constructed on each call rather than being shared between calls.
                return new PlaylistSessionStore(fragment.requireContext());
            case 1: {
                AccountFragment from = fragment;
                // Fails a Kotlin null check if the fragment field is null, before any transaction
                // is built.
                Intrinsics.checkNotNullParameter(from, "from");
                androidx.fragment.app.FragmentManager manager = NavHelper.fragmentManagerOf(from);
                TransactionRecord transaction = new TransactionRecord(manager);
                transaction.reorderingAllowed = true;
                // Operation code 1 with a null tag. The back-stack name "contact" below is what
                // identifies this entry if the stack is popped by name.
                transaction.addOperation(2131362273, new ContactsFragment(), null, 1);
                transaction.addToBackStack("contact");
                // The transaction is committed here and is not touched again.
                transaction.commitInternal(true);
                return Unit.INSTANCE;
            }
            case 2: {
                AccountFragment from = fragment;
                Intrinsics.checkNotNullParameter(from, "from");
                androidx.fragment.app.FragmentManager manager = NavHelper.fragmentManagerOf(from);
                TransactionRecord transaction = new TransactionRecord(manager);
                transaction.reorderingAllowed = true;
                transaction.addOperation(2131362273, new LanguageFragment(), null, 1);
                transaction.addToBackStack("language");
                transaction.commitInternal(true);
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.fragment.app.FragmentManager manager = NavHelper.fragmentManagerOf(fragment);
                TransactionRecord transaction = new TransactionRecord(manager);
                transaction.reorderingAllowed = true;
                transaction.addOperation(2131362273, new FavoritesFragment(), null, 1);
                transaction.addToBackStack("favorites");
                transaction.commitInternal(true);
                return Unit.INSTANCE;
            }
            case 4: {
                AccountFragment from = fragment;
                Intrinsics.checkNotNullParameter(from, "from");
                androidx.fragment.app.FragmentManager manager = NavHelper.fragmentManagerOf(from);
                TransactionRecord transaction = new TransactionRecord(manager);
                transaction.reorderingAllowed = true;
                transaction.addOperation(2131362273, new WatchHistoryFragment(), null, 1);
                transaction.addToBackStack("continue");
                transaction.commitInternal(true);
                return Unit.INSTANCE;
            }
            case 5: {
                AccountFragment from = fragment;
                Intrinsics.checkNotNullParameter(from, "from");
                androidx.fragment.app.FragmentManager manager = NavHelper.fragmentManagerOf(from);
                TransactionRecord transaction = new TransactionRecord(manager);
                transaction.reorderingAllowed = true;
                transaction.addOperation(2131362273, new RecentChannelsFragment(), null, 1);
                transaction.addToBackStack("recent-channels");
                transaction.commitInternal(true);
                return Unit.INSTANCE;
            }
            case 6: {
                AccountFragment account = fragment;
                // Once isRefreshing is true, further presses do nothing here. The flag is set
                // before populateMenu(), so the rebuilt menu already sees it.
                if (!account.isRefreshing) {
                    account.isRefreshing = true;
                    account.populateMenu();
                    // The coroutine is launched in the view's lifecycle scope rather than the
                    // fragment's, so it is bound to the current view.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(account.getViewLifecycleOwner()), null, new RefreshCoroutine(account, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 7:
                // Cases 7 and 8 return whatever getInstance yields for this context instead of
                // constructing a store directly.
                return ProgressStore.helper.getInstance(fragment.requireContext());
            case 8:
                return FavouritesStore.Companion.getInstance(fragment.requireContext());
            case 9: {
                AccountFragment account = fragment;
                // Rebinds the header and then the menu. Unlike case 6, it starts no background
                // work and needs no guard.
                account.bindProfileHeader();
                account.populateMenu();
                return Unit.INSTANCE;
            }
            case 10: {
                AccountFragment from = fragment;
                Intrinsics.checkNotNullParameter(from, "from");
                androidx.fragment.app.FragmentManager manager = NavHelper.fragmentManagerOf(from);
                TransactionRecord transaction = new TransactionRecord(manager);
                transaction.reorderingAllowed = true;
                transaction.addOperation(2131362273, new PlaylistFragment(), null, 1);
                transaction.addToBackStack("playlists");
                transaction.commitInternal(true);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for any actionId that is not listed above.
                AccountFragment from = fragment;
                Intrinsics.checkNotNullParameter(from, "from");
                androidx.fragment.app.FragmentManager manager = NavHelper.fragmentManagerOf(from);
                TransactionRecord transaction = new TransactionRecord(manager);
                transaction.reorderingAllowed = true;
                transaction.addOperation(2131362273, new NoticesFragment(), null, 1);
                transaction.addToBackStack("notices");
                transaction.commitInternal(true);
                return Unit.INSTANCE;
            }
        }
    }
}
