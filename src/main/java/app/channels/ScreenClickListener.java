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
import app.home3.HomeFragment;
import app.viewmodel.content.DetailFragment;
import app.util.MathUtils;
import app.theme.ThemeColors;
import login.LoginFragment;
import app.tv.startup.DialogCallback;
import com.dorvivel.tv.R;

/**
 * One click listener shared by several screens. kind picks the action and fixes the runtime type
 * of target, so a mismatched pair throws ClassCastException.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((HeaderFragment) this.target).k().popBackStack();
                return;
            case 1:
                ((DetailFragment) this.target).k().popBackStack();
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
                G1.y_2.z((HomeFragment) this.target).popBackStack();
                return;
            case 4:
                NoticesFragment from = (NoticesFragment) this.target;
                O2.j.e(from, "from");
                androidx.fragment.app.FragmentManager noticesManager = G1.y_2.z(from);
                W.a_2 noticesTransaction = new W.a_2(noticesManager);
                noticesTransaction.p = true;
                noticesTransaction.f(2131362273, new ItemGridFragment(), null, 1);
                noticesTransaction.b("contact");
                noticesTransaction.e(true);
                return;
            case 5:
                PlaylistFragment from2 = (PlaylistFragment) this.target;
                O2.j.e(from2, "from");
                androidx.fragment.app.FragmentManager playlistManager = G1.y_2.z(from2);
                W.a_2 playlistTransaction = new W.a_2(playlistManager);
                playlistTransaction.p = true;
                W.r_2 fragment = new LoginFragment();
                kotlin.Pair[] arguments = new kotlin.Pair[1];
                Boolean adding = Boolean.TRUE;
                // LoginFragment receives "adding" = true in its arguments.
                arguments[0] = new kotlin.Pair("adding", adding);
                fragment.G(MathUtils.bundleOf(arguments));
                playlistTransaction.f(2131362273, fragment, null, 1);
                playlistTransaction.b("add-playlist");
                playlistTransaction.e(true);
                return;
            case 6:
                ((MenuItem2) this.target).action.a();
                return;
            case 7:
                AccountFragment accountFragment = (AccountFragment) this.target;
                Context context = accountFragment.D();

                // Confirmation create for erasing checkpoints. Only the positive button runs
                // ResetDataListener; the negative button has no listener of its own.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogTheme);
                builder.setTitle(R.string.erase_checkpoints);
                builder.setMessage(R.string.erase_checkpoints_message);
                androidx.appcompat.app.AlertDialog create = builder.setPositiveButton(R.string.erase_checkpoints, new ResetDataListener(accountFragment)).setNegativeButton(R.string.cancel, null)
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
