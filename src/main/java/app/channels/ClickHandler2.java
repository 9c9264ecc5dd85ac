package app.channels;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.settings.AccountFragment;
import app.settings.ItemGridFragment;
import app.settings.MenuItem2;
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

/**
 * One click listener shared by several screens. kind picks the action and fixes the runtime type
 * of target, so a mismatched pair throws ClassCastException.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((HeaderFragment) this.target).k().popBackStack();
                return;
            case 1:
                ((FavoritesFragment) this.target).k().popBackStack();
                return;
            case 2:
                // Focus is requested first. A null target only moves focus, and flag 1 is
                // SHOW_IMPLICIT.
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) this.target;
                if (imm != null) {
                    imm.showSoftInput(view, 1);
                }
                return;
            case 3:
                G1.y_2.z((SearchFragment) this.target).popBackStack();
                return;
            case 4:
                NoticesFragment from = (NoticesFragment) this.target;
                O2.j.e(from, "from");
                androidx.fragment.app.FragmentManager z = G1.y_2.z(from);
                W.a_2 a_2 = new W.a_2(z);
                a_2.p = true;
                a_2.f(2131362273, new ItemGridFragment(), null, 1);
                a_2.b("contact");
                a_2.e(true);
                return;
            case 5:
                PlaylistFragment from2 = (PlaylistFragment) this.target;
                O2.j.e(from2, "from");
                androidx.fragment.app.FragmentManager z2 = G1.y_2.z(from2);
                W.a_2 a_22 = new W.a_2(z2);
                a_22.p = true;
                W.r_2 fragment = new LoginFragment();
                kotlin.Pair[] fVarArr = new kotlin.Pair[1];
                Boolean b = Boolean.TRUE;
                // LoginFragment receives "adding" = true in its arguments.
                fVarArr[0] = new kotlin.Pair("adding", b);
                fragment.G(MathUtils.bundleOf(fVarArr));
                a_22.f(2131362273, fragment, null, 1);
                a_22.b("add-playlist");
                a_22.e(true);
                return;
            case 6:
                ((MenuItem2) this.target).action.a();
                return;
            case 7:
                AccountFragment accountFragment = (AccountFragment) this.target;
                Context D = accountFragment.D();

                // Confirmation dialog for erasing checkpoints. Only the positive button runs
                // ResetDataListener; the negative button has no listener of its own.
                androidx.appcompat.app.AlertDialog.Builder gVar = new androidx.appcompat.app.AlertDialog.Builder(D, R.style.AlertDialogTheme);
                gVar.setTitle(R.string.erase_checkpoints);
                gVar.setMessage(R.string.erase_checkpoints_message);
                androidx.appcompat.app.AlertDialog create = gVar.setPositiveButton(R.string.erase_checkpoints, new ResetDataListener(accountFragment)).setNegativeButton(R.string.cancel, null)
                        .create();
                O2.j.d(create, "create(...)");

                ThemeColors.styleDialog(create, new DialogCallback(create, 1));
                create.show();
                return;
            case 8:
                ((BaseListFragment) this.target).k().popBackStack();
                return;
            // Every kind above 8 treats target as a Function0 and invokes it.
            default:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;
        }
    }
}
