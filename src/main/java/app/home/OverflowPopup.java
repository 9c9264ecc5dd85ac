package app.home;

import android.content.Context;
import android.view.View;

import l.E_2;
import l.m_2;
import l.w_2;
import l.y_2;
import app.home.l_2;

public final class OverflowPopup extends w_2 {
    /**
     * 0 is built by the submenu constructor and 1 by the menu constructor; c() branches on it.
     */
    public final int kind;
    public final l_2 owner;

    public OverflowPopup(l_2 menuHost, Context context, E_2 subMenu, View view) {
        super(R.attr.actionOverflowMenuStyle, context, view, subMenu, false);
        this.kind = 0;
        this.owner = menuHost;
        if (!subMenu.A_3.f()) {
            // The anchor is the host's `r` view, falling back to `q` when `r` is null.
            View anchor = menuHost.r;
            this.e = anchor == null ? (View) menuHost.q : anchor;
        }
        this.h = menuHost.F;
        l2.i_2 callback = (l2.i_2) this.h;
        y_2 popup = this.i;
        // The callback is forwarded only when the inner popup already exists.
        if (popup != null) {
            popup.h(callback);
        }
    }

    @Override // l.w_2
    public final void c() {
        switch (this.kind) {
            case 0:
                l_2 menuHost = this.owner;
                // The host's reference is cleared before the superclass dismiss runs.
                menuHost.C = null;
                menuHost.getClass();
                super.c();
                return;
            default:
                l_2 menuHost2 = this.owner;
                m_2 menu = menuHost2.l;
                if (menu != null) {
                    // The menu is closed with `true` before the host forgets this popup.
                    menu.c(true);
                }
                menuHost2.B = null;
                super.c();
                return;
        }
    }

    public OverflowPopup(l_2 menuHost, Context context, m_2 menu, View view) {
        super(R.attr.actionOverflowMenuStyle, context, view, menu, true);
        this.kind = 1;
        this.owner = menuHost;
        // 8388613 is Gravity.END.
        this.f = 8388613;
        this.h = menuHost.F;
        l2.i_2 callback = (l2.i_2) this.h;
        y_2 popup = this.i;
        if (popup != null) {
            popup.h(callback);
        }
    }
}
