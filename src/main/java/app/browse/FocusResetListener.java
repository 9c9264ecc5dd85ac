/*
 * Set on each navigation row by bindRow. When a row gains focus it clears focusPending, so any
 * waiting FocusRequestListener unregisters on its next layout pass.
 */
package app.browse;

import android.view.View;

public final class FocusResetListener implements View.OnFocusChangeListener {
    public final BrowseFragment fragment;

    public FocusResetListener(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.focusPending = false;
        }
    }
}
