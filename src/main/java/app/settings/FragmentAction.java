package app.settings;

import app.core.Producer;
import app.media.AppDatabase;
import app.media.PlaylistSessionStore;
import app.media.ProgressStore;
import app.ui.NavHelper;
import app.viewmodel.content.FavoritesFragment;

import W.a_2;

import Y2.z_2;

import androidx.lifecycle.Q_2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single Producer serves several AccountFragment actions chosen by actionId. Cases 0, 7 and 8
 * return an object, and the others run a side effect and return Unit.
 */
public final class FragmentAction implements Producer {
    public final int actionId;
    public final AccountFragment fragment;

    public FragmentAction(AccountFragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }


    @Override
    public final Object compute() {
        // Any id without its own case, including negative ones and ids above 10, falls through to
        // the notices screen.
        switch (actionId) {
            case 0:
                return new PlaylistSessionStore(fragment.D());
            case 1: {
                AccountFragment from = fragment;
                Intrinsics.checkNotNullParameter(from, "from");
                androidx.fragment.app.FragmentManager manager = NavHelper.requireFragmentManager(from);
                a_2 transaction = new a_2(manager);
                // Each navigation case builds the same transaction on the fragment's manager and
                // differs only in the fragment class and the string tag.
                transaction.p = true;
                transaction.f(2131362273, new ItemGridFragment(), null, 1);
                transaction.b("contact");
                transaction.e(true);
                return Unit.INSTANCE;
            }
            case 2: {
                AccountFragment from = fragment;
                Intrinsics.checkNotNullParameter(from, "from");
                androidx.fragment.app.FragmentManager manager = NavHelper.requireFragmentManager(from);
                a_2 transaction = new a_2(manager);
                transaction.p = true;
                transaction.f(2131362273, new LanguageFragment(), null, 1);
                transaction.b("language");
                transaction.e(true);
                return Unit.INSTANCE;
            }
            case 3: {
                // Unlike the other navigation cases, this case skips the checkNotNullParameter
                // call. It behaves the same otherwise.
                androidx.fragment.app.FragmentManager manager = NavHelper.requireFragmentManager(fragment);
                a_2 transaction = new a_2(manager);
                transaction.p = true;
                transaction.f(2131362273, new FavoritesFragment(), null, 1);
                transaction.b("favorites");
                transaction.e(true);
                return Unit.INSTANCE;
            }
            case 4: {
                AccountFragment from = fragment;
                Intrinsics.checkNotNullParameter(from, "from");
                androidx.fragment.app.FragmentManager manager = NavHelper.requireFragmentManager(from);
                a_2 transaction = new a_2(manager);
                transaction.p = true;
                transaction.f(2131362273, new ProfileListFragment(), null, 1);
                transaction.b("continue");
                transaction.e(true);
                return Unit.INSTANCE;
            }
            case 5: {
                AccountFragment from = fragment;
                Intrinsics.checkNotNullParameter(from, "from");
                androidx.fragment.app.FragmentManager manager = NavHelper.requireFragmentManager(from);
                a_2 transaction = new a_2(manager);
                transaction.p = true;
                transaction.f(2131362273, new RecentChannelsFragment(), null, 1);
                transaction.b("recent-channels");
                transaction.e(true);
                return Unit.INSTANCE;
            }
            case 6: {
                AccountFragment account = fragment;
                // The flag guard makes repeated calls no-ops. The flag is set before populateMenu,
                // so the menu is built in the logged-in state and the refresh coroutine is
                // launched only once.
                if (!account.isLoggedIn) {
                    account.isLoggedIn = true;
                    account.populateMenu();
                    z_2.m(Q_2.e(account.n()), null, new RefreshCoroutine(account, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 7:
                return ProgressStore.helper.getInstance(fragment.D());
            case 8:
                return AppDatabase.Companion.getInstance(fragment.D());
            case 9: {
                AccountFragment account = fragment;
                // The header is rebound before the menu is rebuilt.
                account.bindProfileHeader();
                account.populateMenu();
                return Unit.INSTANCE;
            }
            case 10: {
                AccountFragment from = fragment;
                Intrinsics.checkNotNullParameter(from, "from");
                androidx.fragment.app.FragmentManager manager = NavHelper.requireFragmentManager(from);
                a_2 transaction = new a_2(manager);
                transaction.p = true;
                transaction.f(2131362273, new PlaylistFragment(), null, 1);
                transaction.b("playlists");
                transaction.e(true);
                return Unit.INSTANCE;
            }
            default: {
                AccountFragment from = fragment;
                Intrinsics.checkNotNullParameter(from, "from");
                androidx.fragment.app.FragmentManager manager = NavHelper.requireFragmentManager(from);
                a_2 transaction = new a_2(manager);
                transaction.p = true;
                transaction.f(2131362273, new NoticesFragment(), null, 1);
                transaction.b("notices");
                transaction.e(true);
                return Unit.INSTANCE;
            }
        }
    }
}
