package app.browse;

import O2.m_2;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class FocusRequestListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final m_2 attempts;
    public final FrameLayout container;
    public final BrowseFragment fragment;

    public FocusRequestListener(FrameLayout frameLayout, BrowseFragment browseFragment, m_2 counter) {
        this.container = frameLayout;
        this.fragment = browseFragment;
        this.attempts = counter;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        FrameLayout frameLayout = this.container;
        // Keep retrying on each layout pass until focus is taken, no longer wanted, or attempts run out.
        if (!(frameLayout.isAttachedToWindow() && this.fragment.focusPending && --this.attempts.j > 0 && !frameLayout.requestFocus(2))) {
            frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
