/*
 * Animates a target view on focus change. With focus it scales to scale around its centre and
 * lifts by 12 in translationZ; without focus it returns to scale 1 and no lift. Both moves take
 * 120 ms with a decelerating curve.
 */
package app.channels;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    public final View target;
    public final float scale;

    public FocusScaleListener(View target, float scale) {
        this.target = target;
        this.scale = scale;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The pivot is reset on every change, so scaling stays centred after a resize.
        this.target.setPivotX(this.target.getWidth() / 2f);
        this.target.setPivotY(this.target.getHeight() / 2f);
        ViewPropertyAnimator animator = this.target.animate();
        animator
            .scaleX(hasFocus ? this.scale : 1f)
            .scaleY(hasFocus ? this.scale : 1f)
            .translationZ(hasFocus ? 12f : 0f)
            .setDuration(120L)
            .setInterpolator(new DecelerateInterpolator(1.6f))
            .start();
    }
}
