/*
 * Retries giving focus to BrowseFragment's content frame on each global layout pass, counting down
 * a box shared with scheduleFocus. It unregisters once the frame is detached, focusPending is
 * false, the frame accepts focus, or the counter reaches zero. From 40, that allows at most 39
 * focus requests.
 */
package app.browse;

import kotlin.jvm.internal.Ref;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class FocusRequestListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Decremented only while the frame is attached and focus is still pending.
     */
    public final Ref.IntRef attempts;
    public final FrameLayout container;
    public final BrowseFragment fragment;

    public FocusRequestListener(FrameLayout frameLayout, BrowseFragment browseFragment, Ref.IntRef counter) {
        this.container = frameLayout;
        this.fragment = browseFragment;
        this.attempts = counter;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        FrameLayout frameLayout = this.container;
        // Keep retrying on each layout pass until focus is taken, no longer wanted, or attempts run out.
        if (!(frameLayout.isAttachedToWindow() && this.fragment.focusPending && --this.attempts.element > 0 && !frameLayout.requestFocus(2))) {
            frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
