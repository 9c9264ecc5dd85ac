/*
 * Covers the corners of whatever lies beneath with a solid colour, rebuilding the shape on each
 * draw from the current size. Both setters repaint at once, and the view is neither clickable nor
 * focusable, so it takes no clicks or focus from the content it overlays.
 */
package com.dorvivel.tv.ui.player;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.theme.ThemeColors;

/**
 * Overlay that fills the view with the mask colour everywhere outside a rounded rectangle
 * (18dp radius by default), so the content beneath appears to have rounded corners.
 */
public final class CornerMaskView extends View {
    public final Paint maskPaint;
    public final Path maskPath;
    public final RectF maskRect;
    /**
     * Starts as ThemeColors.background read at construction; later palette changes reach an
     * existing view only through setMaskColor.
     */
    public int maskColor;
    public float radiusPx;

    public final int getMaskColor() {
        return this.maskColor;
    }

    public final float getRadiusPx() {
        return this.radiusPx;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float width = (float) getWidth();
        float height = (float) getHeight();
        // A zero-sized view, as before its first layout, draws nothing.
        if ((width <= 0.0f) || (height <= 0.0f)) {
            return;
        }
        RectF rectF = this.maskRect;
        rectF.set(0.0f, 0.0f, width, height);
        Path maskPath = this.maskPath;
        maskPath.reset();
        // With EVEN_ODD the area covered by both the full rectangle and the rounded rectangle
        // becomes a hole, so only the four corner slivers outside the rounded rectangle are
        // filled.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        Path.Direction direction = Path.Direction.CW;
        maskPath.addRect(rectF, direction);
        maskPath.addRoundRect(rectF, this.radiusPx, this.radiusPx, direction);
        canvas.drawPath(maskPath, this.maskPaint);
    }

    public final void setMaskColor(int value) {
        this.maskColor = value;
        this.maskPaint.setColor(value);
        invalidate();
    }

    public final void setRadiusPx(float value) {
        this.radiusPx = value;
        invalidate();
    }

    public CornerMaskView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        maskColor = ThemeColors.background;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(maskColor);
        maskPaint = paint;
        maskPath = new Path();
        maskRect = new RectF();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so on a screen of density 2.0 the radius is 36
        // pixels.
        radiusPx = TypedValue.applyDimension(1, 18.0F, getResources().getDisplayMetrics());
        setClickable(false);
        setFocusable(false);
    }
}
