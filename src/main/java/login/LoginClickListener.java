/*
 * One listener class serves the login screen's buttons, and the kind given at construction picks
 * the action: 0 pops the back stack, 1 toggles password visibility, 2 submits, and any other kind
 * opens a language picker built from AppLanguages.
 */
package login;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dorvivel.tv.R;

import java.util.List;

import app.catalogue.StreamBatchWriter;
import data.AppLanguages;

/** The login screen's clicks: 0 close (adding), 1 password shown/hidden, 2 submit, 3 language. */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final int kind;

    public LoginClickListener(LoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.getParentFragmentManager().popBackStack();
                return;
            case 1: {
                EditText password = (EditText) fragment.getForm().passwordInput;
                // Masks everything but the variation bits, so only the password variation counts
                // as hidden: TYPE_CLASS_TEXT|TYPE_TEXT_VARIATION_PASSWORD gives true, and the
                // visible-password variation gives false, which switches it back.
                boolean hidden = (password.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
                password.setInputType(InputType.TYPE_CLASS_TEXT | (hidden ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                // Puts the cursor after the last character so typing continues at the end.
                password.setSelection(password.getText().length());
                return;
            }
            case 2:
                fragment.submit();
                return;
            default: {
                List<String> tags = AppLanguages.languages;
                String[] names = new String[tags.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = AppLanguages.displayName(tags.get(i));
                }
                // names is built in the order of tags, so the tapped index which picks the
                // matching tag, e.g. 1 picks "ar".
                StreamBatchWriter select = new StreamBatchWriter(fragment, tags, 2);
                new AlertDialog.Builder(fragment.requireContext(), R.style.CustomAlertDialogStyle)
                        .setItems(names, (dialog, which) -> select.invoke(which))
                        .show();
            }
        }
    }
}
