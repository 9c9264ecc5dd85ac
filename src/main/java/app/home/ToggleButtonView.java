package app.home;

import android.content.Context;
import android.graphics.drawable.Drawable;

import l.b_2;
import app.home.A_2;
import app.home.l_2;
import app.home.m_2;

public final class ToggleButtonView extends A_2 implements m_2 {
    public final l_2 owner;

    public ToggleButtonView(l_2 menuHost, Context context) {
        super(context, null, R.attr.actionOverflowButtonStyle);
        this.owner = menuHost;
        setClickable(true);
        setFocusable(true);
        setVisibility(0);
        setEnabled(true);
        P1.f.E(this, getContentDescription());
        setOnTouchListener(new b_2(this, this));
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final boolean c() {
        return false;
    }

    @Override // android.view.View
    public final boolean performClick() {
        // When a click listener already handled the click, no extra sound or menu call is made.
        if (super.performClick()) {
            return true;
        }
        // 0 is SoundEffectConstants.CLICK.
        playSoundEffect(0);
        this.owner.l();
        // The click is always reported as handled.
        return true;
    }

    @Override // android.view.View
    public final boolean setFrame(int left, int top, int right, int bottom) {
        boolean frame = super.setFrame(left, top, right, bottom);
        Drawable drawable = getDrawable();
        Drawable background = getBackground();
        if (drawable != null && background != null) {
            int width = getWidth();
            int height = getHeight();
            // The half-size comes from the larger side, so the square covers the whole view.
            int max = Math.max(width, height) / 2;
            int horizontalOffset = getPaddingLeft() - getPaddingRight();
            int verticalOffset = getPaddingTop() - getPaddingBottom();
            // Example: a 48x40 view with left padding 8 and no other padding gives a half-size of
            // 24 and a centre of (28, 20), so the bounds are (4, -4, 52, 44).
            int centerX = (width + horizontalOffset) / 2;
            int centerY = (height + verticalOffset) / 2;
            // Square hotspot bounds centred on the padded content area
            D.a_2.f(background, centerX - max, centerY - max, centerX + max, centerY + max);
        }
        return frame;
    }
}
