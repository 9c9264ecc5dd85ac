/*
 * One click listener whose behaviour is chosen by kind, with target cast to whatever that kind
 * expects. The branches go back on several screens, show the soft keyboard, open the contacts or
 * login screen, run a menu entry's action, or confirm a data reset in a dialog. The cast happens
 * only when the click arrives, so a kind paired with the wrong target fails with
 * ClassCastException then, not at construction.
 */
package app.channels;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.settings.AccountFragment;
import app.settings.ContactsFragment;
import app.settings.MenuEntry;
import app.settings.NoticesFragment;
import app.settings.PlaylistFragment;
import app.settings.BaseListFragment;
import app.settings.ResetDataListener;
import app.home3.SearchFragment;
import app.viewmodel.content.FavoritesFragment;
import app.util.MathUtils;
import app.theme.ThemeColors;
import login.LoginFragment;
import app.tv.startup.DialogCallback;
import com.dorvivel.tv.R;
import kotlin.jvm.internal.Intrinsics;
import fragment.TransactionRecord;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target is stored as given, with no type check; its type must match the branch that kind
     * selects.
     */
    public ClickHandler2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((HeaderFragment) this.target).getParentFragmentManager().popBackStack();
                return;
            case 1:
                ((FavoritesFragment) this.target).getParentFragmentManager().popBackStack();
                return;
            case 2:
                // Focus comes first so that the keyboard has a view to attach to. A null manager
                // leaves just the focus change, and flag 1 is SHOW_IMPLICIT.
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) this.target;
                if (imm != null) {
                    imm.showSoftInput(view, 1);
                }
                return;
            case 3:
                nav.NavHelper.fragmentManagerOf((SearchFragment) this.target).popBackStack();
                return;
            case 4:
                NoticesFragment from = (NoticesFragment) this.target;
                Intrinsics.checkNotNullParameter(from, "from");
                androidx.fragment.app.FragmentManager manager = nav.NavHelper.fragmentManagerOf(from);
                // Builds the transaction directly on the notices screen's fragment manager with
                // reordering allowed. The back stack name "contact" lets back return to the
                // notices screen.
                TransactionRecord transaction = new TransactionRecord(manager);
                transaction.reorderingAllowed = true;
                transaction.addOperation(2131362273, new ContactsFragment(), null, 1);
                transaction.addToBackStack("contact");
                transaction.commitInternal(true);
                return;
            case 5:
                PlaylistFragment from2 = (PlaylistFragment) this.target;
                Intrinsics.checkNotNullParameter(from2, "from");
                androidx.fragment.app.FragmentManager manager2 = nav.NavHelper.fragmentManagerOf(from2);
                TransactionRecord transaction2 = new TransactionRecord(manager2);
                transaction2.reorderingAllowed = true;
                // The login screen gets the argument adding=true and the back stack name
                // "add-playlist".
                fragment.AppFragment fragment = new LoginFragment();
                kotlin.Pair[] arguments = new kotlin.Pair[1];
                Boolean adding = Boolean.TRUE;
                arguments[0] = new kotlin.Pair("adding", adding);
                fragment.setArguments(MathUtils.bundleOf(arguments));
                transaction2.addOperation(2131362273, fragment, null, 1);
                transaction2.addToBackStack("add-playlist");
                transaction2.commitInternal(true);
                return;
            case 6:
                ((MenuEntry) this.target).action.invoke();
                return;
            case 7:
                AccountFragment accountFragment = (AccountFragment) this.target;
                Context context = accountFragment.requireContext();

                // Confirmation dialog with the app's dialog style. Only the positive button runs
                // ResetDataListener; the negative button has no listener and just dismisses the
                // dialog.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogTheme);
                builder.setTitle(R.string.erase_checkpoints);
                builder.setMessage(R.string.erase_checkpoints_message);
                androidx.appcompat.app.AlertDialog create = builder.setPositiveButton(R.string.erase_checkpoints, new ResetDataListener(accountFragment)).setNegativeButton(R.string.cancel, null)
                        .create();
                Intrinsics.checkNotNullExpressionValue(create, "create(...)");

                // Themed before show(), so the dialog appears already styled.
                ThemeColors.styleDialog(create, new DialogCallback(create, 1));
                create.show();
                return;
            case 8:
                ((BaseListFragment) this.target).getParentFragmentManager().popBackStack();
                return;
            // Every kind above 8 treats target as a Function0 and invokes it.
            default:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;
        }
    }
}
