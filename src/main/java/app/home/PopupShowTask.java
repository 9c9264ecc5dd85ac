package app.home;

import android.view.View;

import l.k_2;
import l.m_2;
import app.home.l_2;

public final class PopupShowTask implements Runnable {
    public final l_2 owner;
    public final OverflowPopup popup;

    public PopupShowTask(l_2 menuHost, OverflowPopup overflowPopup) {
        this.owner = menuHost;
        this.popup = overflowPopup;
    }

    @Override // java.lang.Runnable
    public final void run() {
        l_2 menuHost = this.owner;
        m_2 menu = menuHost.l;
        if (menu != null) {
            // The menu callback runs before any show attempt, even when the anchor is detached.
            k_2 callback = menu.e;
            if (callback != null) {
                callback.r(menu);
            }
        }
        View view = (View) menuHost.q;
        // Showing is only attempted while the anchor is attached to a window.
        if (view != null && view.getWindowToken() != null) {
            OverflowPopup overflowPopup = this.popup;
            if (overflowPopup.b()) {
                menuHost.B = overflowPopup;
            } else if (overflowPopup.e != null) {
                overflowPopup.d(0, 0, false, false);
                menuHost.B = overflowPopup;
            }
        }
        // D is cleared whether or not the popup was shown.
        menuHost.D = null;
    }
}
