/*
 * Draws playback progress and turns touch and key input into seeks. Callers feed duration,
 * position and buffered time through the setters; while scrubbing, onDraw shows scrubPositionMs
 * instead of positionMs and setPositionMs is ignored, so player updates do not fight the user. A
 * touch down or first key press starts a scrub and reports it through onScrubbing; finishScrub,
 * reached on touch up, key up or focus loss, ends it and calls onSeek only for moves over 900 ms.
 * While the duration is zero, this view does not handle input.
 */
package com.dorvivel.tv.ui.player;

import app.util.UnitInterval;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.theme.ThemeColors;
import kotlin.ranges.RangesKt;

/**
 * A seek bar with track, buffered and progress layers and a round thumb. It seeks by touch or by
 * D-pad and media keys; a held key takes larger steps the longer it is held.
 */
public final class SeekBarView extends View {
    /**
     * Kept at zero or more but not capped at durationMs; onDraw clamps the drawn fraction instead.
     */
    public long bufferedMs;
    public long durationMs;
    public final Paint trackPaint;
    public final Paint bufferPaint;
    public final Paint progressPaint;
    public final Paint thumbPaint;
    public final RectF barRect;
    public long positionMs;
    /**
     * True from the start to the end of a touch or key scrub; it freezes positionMs and enlarges
     * the bar and thumb.
     */
    public boolean scrubbing;
    public long scrubPositionMs;
    public Function1 onScrubbing;
    public Function1 onSeek;
    /**
     * Counts key presses in the current key scrub to pick the step size; reset when a key scrub
     * starts and in finishScrub.
     */
    public int scrubStep;

    public final long getBufferedMs() {
        return this.bufferedMs;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final Function1 getOnScrubbing() {
        return this.onScrubbing;
    }

    public final Function1 getOnSeek() {
        return this.onSeek;
    }

    public final long getPositionMs() {
        return this.positionMs;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float bufferedFraction;
        float progressFraction;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float density = getResources().getDisplayMetrics().density;
        float barDp = 5.0f;
        // The bar is 5dp while scrubbing or focused and 3dp otherwise, so 10 or 6 pixels at
        // density 2.0.
        if (!this.scrubbing && !isFocused()) {
            barDp = 3.0f;
        }
        float barH = barDp * density;
        int availW = (getWidth() - getPaddingStart()) - getPaddingEnd();
        if (availW <= 0) {
            return;
        }
        float cy = ((float) getHeight()) / 2.0f;
        float startX = (float) getPaddingStart();
        float radius = barH / 2.0f;
        this.trackPaint.setColor(ThemeColors.border);
        Paint paint = this.bufferPaint;
        paint.setColor(ThemeColors.hover);
        Paint paint2 = this.progressPaint;
        paint2.setColor(ThemeColors.textSecondary);
        Paint paint3 = this.thumbPaint;
        paint3.setColor(ThemeColors.textSecondary);
        // Layers go back to front from the same startX: full track, then buffered, then progress,
        // each covering the one before.
        drawSegment(startX, availW, this, cy, barH, canvas, radius, 1.0f, this.trackPaint);
        if (this.durationMs <= 0) {
            bufferedFraction = 0.0f;
        } else {
            // For example 30 s buffered of 120 s gives 0.25; a buffered time past the end clamps
            // to 1.0.
            bufferedFraction = UnitInterval.clamp((float) this.bufferedMs / this.durationMs);
        }
        drawSegment(startX, availW, this, cy, barH, canvas, radius, bufferedFraction, this.bufferPaint);
        long shownPositionMs = this.scrubbing ? this.scrubPositionMs : this.positionMs;
        if (this.durationMs <= 0) {
            progressFraction = 0.0f;
        } else {
            progressFraction = UnitInterval.clamp((float) shownPositionMs / this.durationMs);
        }
        drawSegment(startX, availW, this, cy, barH, canvas, radius, progressFraction, this.progressPaint);
        if (this.durationMs > 0) {
            // The thumb sits at the progress end: fraction 0.5 on a 400 px bar with 16 px start
            // padding puts it at x 216.
            float thumbX = (progressFraction * availW) + startX;
            float thumbDp = this.scrubbing || isFocused() ? 8.0f : 5.0f;
            canvas.drawCircle(thumbX, cy, thumbDp * density, this.thumbPaint);
        }
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Losing focus mid-scrub commits it; otherwise scrubbing would stay on and setPositionMs
        // would keep ignoring updates.
        if (!gainFocus && this.scrubbing) {
            finishScrub();
        }
        invalidate();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.durationMs <= 0) {
            return super.onKeyDown(keyCode, event);
        }
        long stepMs;
        int step;
        // 21 and 22 are the D-pad left and right key codes, 89 and 90 media rewind and fast
        // forward; any other key goes to the default handling.
        switch (keyCode) {
            case 21:
            case 89:
                step = -1;
                break;
            case 22:
            case 90:
                step = 1;
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // The first press seeds the scrub from the playback position, so steps are counted from
        // where playback is.
        if (!this.scrubbing) {
            this.scrubPositionMs = this.positionMs;
            setScrubbing(true);
            this.scrubStep = 0;
        }
        int holdSteps = this.scrubStep + 1;
        this.scrubStep = holdSteps;
        // Presses 1 to 3 of a scrub move 10 s, 4 to 11 move 30 s, and from 12 on 60 s; from 5 s,
        // one left press clamps to 0 rather than going negative.
        if (holdSteps < 4) {
            stepMs = 10000L;
        } else {
            stepMs = holdSteps < 12 ? 30000L : 60000L;
        }
        this.scrubPositionMs = RangesKt.coerceIn((step * stepMs) + this.scrubPositionMs, 0L, this.durationMs);
        invalidate();
        return true;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Releasing any of the four seek keys commits a key scrub; with no scrub active the
        // release goes to the default handling.
        if ((keyCode == 21) || (keyCode == 22) || (keyCode == 89) || (keyCode == 90)) {
            if (this.scrubbing) {
                finishScrub();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Height defaults to 40dp unless the parent's spec fixes or limits it; width takes what
        // the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) (density * 40.0f), heightMeasureSpec));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.durationMs <= 0) {
            return false;
        }
        // Masked actions 0 to 3 are down, up, move and cancel; other actions are not consumed.
        switch (event.getActionMasked()) {
            case 0:
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking over the gesture while the finger drags
                    // along the bar.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                setScrubbing(true);
                this.scrubPositionMs = xToPositionMs(event.getX());
                invalidate();
                break;
            case 1:
                finishScrub();
                break;
            case 2:
                this.scrubPositionMs = xToPositionMs(event.getX());
                invalidate();
                break;
            case 3:
                // Cancel ends scrubbing without seeking, unlike up, which goes through
                // finishScrub.
                setScrubbing(false);
                invalidate();
                break;
            default:
                return false;
        }
        return true;
    }

    public final void setBufferedMs(long value) {
        this.bufferedMs = RangesKt.coerceAtLeast(value, 0L);
        invalidate();
    }

    public final void setDurationMs(long value) {
        this.durationMs = RangesKt.coerceAtLeast(value, 0L);
        invalidate();
    }

    public final void setOnScrubbing(Function1 value) {
        this.onScrubbing = value;
    }

    public final void setOnSeek(Function1 value) {
        this.onSeek = value;
    }

    public final void setPositionMs(long value) {
        if (this.scrubbing) {
            return;
        }
        // Clamped to 0 through durationMs, so a position set before the duration is known is held
        // at 0.
        this.positionMs = RangesKt.coerceIn(value, 0L, RangesKt.coerceAtLeast(this.durationMs, 0L));
        invalidate();
    }

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bufferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.barRect = new RectF();
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static final void drawSegment(float startX, int availW, SeekBarView seekBarView, float cy, float barH, Canvas canvas, float radius, float fraction, Paint paint) {
        // A fraction of 0 gives no width, and that segment is skipped instead of drawn.
        float endX = ((UnitInterval.clamp(fraction) * availW) + startX);
        if (endX <= startX) {
            return;
        }
        RectF rectF = seekBarView.barRect;
        rectF.set(startX, (cy - (barH / 2.0f)), endX, (cy + (barH / 2.0f)));
        canvas.drawRoundRect(seekBarView.barRect, radius, radius, paint);
    }

    /**
     * onScrubbing fires only on a real change, so repeated key presses in one scrub report true
     * once.
     */
    private final void setScrubbing(boolean active) {
        if (this.scrubbing == active) {
            return;
        }
        this.scrubbing = active;
        Function1 callback = this.onScrubbing;
        if (callback != null) {
            callback.invoke(Boolean.valueOf(active));
        }
        invalidate();
    }

    public final void finishScrub() {
        // The target is read first, and scrubbing is switched off before setPositionMs because
        // that setter ignores calls while scrubbing.
        long targetMs = this.scrubPositionMs;
        setScrubbing(false);
        this.scrubStep = 0;
        // Moves of 900 ms or less are dropped, so a tap at the current thumb position neither
        // changes the position nor calls onSeek.
        if (Math.abs(targetMs - this.positionMs) > 900) {
            setPositionMs(targetMs);
            Function1 callback = this.onSeek;
            if (callback != null) {
                callback.invoke(Long.valueOf(targetMs));
            }
        }
        invalidate();
    }

    public final long xToPositionMs(float x) {
        float availW = (getWidth() - getPaddingStart()) - getPaddingEnd();
        if (availW <= 0.0f) {
            return 0L;
        }
        // Maps x across the padded track: with 20 px start padding, a 400 px track and a 60 s
        // duration, x 120 gives 0.25 and 15000 ms; touches beyond either end clamp to 0 or the
        // duration.
        double position = UnitInterval.clamp(((x - getPaddingStart()) / availW)) * this.durationMs;
        if (Double.isNaN(position)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(position);
    }
}
