/*
 * Submits the login form from a keyboard action whatever the action id or event. Returning true
 * marks the action as handled, so the default behaviour does not run.
 */
package login;

import android.view.KeyEvent;
import android.widget.TextView;

/** The server field's keyboard action submits the form (kind 0). */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final LoginFragment fragment;

    public EditorActionHandler(int kind, LoginFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        fragment.submit();
        return true;
    }
}
