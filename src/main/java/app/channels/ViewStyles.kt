/*
 * Builds the drawables, pixel sizes and focus behaviour used to style views, with dp values scaled
 * by the display density. Most shapes come from createRoundedDrawable, a rectangle
 * GradientDrawable with an optional stroke. The state-list builders combine several of these so
 * that a view's look follows its selected, pressed or focused state. The fixed width and focus
 * scaling depend on ViewHelpers.isTelevision. The members after attachFocusScale only forward to
 * the builders above under other names and add no behaviour.
 */
package app.channels

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import app.ui.ViewHelpers
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.dispatch.TaskRunnable
import app.theme.ThemeColors
import kotlin.math.max
import kotlin.math.roundToInt

object ViewStyles {
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Float {
            // Example: 6dp at density 2.0 is 12.0px; no rounding is done here.
            return dp * context.resources.displayMetrics.density
        }

        @JvmStatic
        fun dpToPxInt(context: Context, dp: Float): Int {
            // Rounds to the nearest pixel: 1dp at density 1.5 is 1.5px, which roundToInt turns
            // into 2.
            return dpToPx(context, dp).roundToInt()
        }

        @JvmStatic
        fun alpha(color: Int, alpha: Float): Int {
            // The alpha is scaled to 0..255 and clamped, so inputs outside 0..1 end up fully
            // transparent or fully opaque. Example: 0.05 gives 12.75, which rounds to 13.
            val value = (alpha * 255).roundToInt().coerceIn(0, 255)
            // The low 24 bits keep the RGB of color and its alpha byte is replaced, so 0xFF3366CC
            // with 0.5 becomes 0x803366CC.
            return (color and 0x00FFFFFF) or (value shl 24)
        }

        @JvmStatic
        fun createRoundedDrawable(fillColor: Int, radiusPx: Float, strokeWidth: Int = 0, strokeColor: Int = 0, radii: FloatArray? = null): GradientDrawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(fillColor)
                // A non-null radii array sets each corner on its own and radiusPx is then ignored;
                // GradientDrawable reads eight values, two per corner.
                if (radii != null) cornerRadii = radii else cornerRadius = radiusPx
                if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
            }
        }

        @JvmStatic
        fun createCircleDrawable(fillColor: Int, strokeWidth: Int, strokeColor: Int): GradientDrawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(fillColor)
                if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
            }
        }

        @JvmStatic
        fun createSelectedStateDrawable(context: Context): StateListDrawable {
            // 999dp is far larger than any normal view, so the shape's ends come out fully round,
            // as a pill.
            val radius = dpToPx(context, 999f)
            return StateListDrawable().apply {
                // StateListDrawable uses the first entry whose states match. The selected entry
                // must be added before the empty set, which matches every state.
                addState(intArrayOf(android.R.attr.state_selected), createRoundedDrawable(ThemeColors.accent, radius))
                addState(intArrayOf(), createRoundedDrawable(alpha(ThemeColors.accent, 0.05f), radius, dpToPxInt(context, 1f), ThemeColors.stroke))
            }
        }

        @JvmStatic
        fun createPressedStateDrawable(context: Context, radiusDp: Float): StateListDrawable {
            val radius = dpToPx(context, radiusDp)
            return StateListDrawable().apply {
                // Selected is listed before pressed, so a selected view that is pressed keeps the
                // 8% tint. The fallback fill of 0 is fully transparent.
                addState(intArrayOf(android.R.attr.state_selected), createRoundedDrawable(alpha(ThemeColors.accent, 0.08f), radius))
                addState(intArrayOf(android.R.attr.state_pressed), createRoundedDrawable(alpha(ThemeColors.accent, 0.05f), radius))
                addState(intArrayOf(), createRoundedDrawable(0, radius))
            }
        }

        @JvmStatic
        fun createFocusStateDrawable(context: Context, radiusDp: Float): StateListDrawable {
            val radius = dpToPx(context, radiusDp)
            return StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_focused), createRoundedDrawable(ThemeColors.surface, radius, dpToPxInt(context, 2f), ThemeColors.accent))
                addState(intArrayOf(), createRoundedDrawable(ThemeColors.surface, radius, dpToPxInt(context, 1f), ThemeColors.stroke))
            }
        }

        @JvmStatic
        fun createDefaultDrawable(context: Context): GradientDrawable {
            return createRoundedDrawable(Color.WHITE, dpToPx(context, 8f), dpToPxInt(context, 1f), ThemeColors.stroke)
        }

        @JvmStatic
        fun createBorderDrawable(context: Context, radiusDp: Float): GradientDrawable {
            return createRoundedDrawable(ThemeColors.surface, dpToPx(context, radiusDp), dpToPxInt(context, 1f), ThemeColors.stroke)
        }

        @JvmStatic
        fun createAccentDrawable(context: Context, radiusDp: Float): GradientDrawable {
            return createRoundedDrawable(ThemeColors.accent, dpToPx(context, radiusDp))
        }

        @JvmStatic
        fun createSubtleDrawable(context: Context, radiusDp: Float): GradientDrawable {
            return createRoundedDrawable(alpha(ThemeColors.accent, 0.06f), dpToPx(context, radiusDp), dpToPxInt(context, 1f), ThemeColors.stroke)
        }

        @JvmStatic
        fun createPlainDrawable(context: Context, radiusDp: Float): GradientDrawable {
            return createRoundedDrawable(0, dpToPx(context, radiusDp))
        }

        @JvmStatic
        fun createFocusRing(context: Context, radiusDp: Float, circular: Boolean): StateListDrawable {
            // One stroke width in whole pixels is used for both rings and for the inset, so the
            // inner ring starts exactly where the outer stroke ends.
            val strokeWidth = dpToPxInt(context, 2f)
            val radius = dpToPx(context, radiusDp)
            val outerDrawable = if (circular) createCircleDrawable(0, strokeWidth, ThemeColors.accent) else createRoundedDrawable(0, radius, strokeWidth, ThemeColors.accent)
            // The inner radius shrinks by the inset so the corners stay concentric, and max stops
            // it going negative. For example, a 1dp radius with 2px strokes at density 1 becomes
            // 0.
            val innerDrawable = if (circular) createCircleDrawable(0, strokeWidth, ContextCompat.getColor(context, 2131099693)) else createRoundedDrawable(0, max(0f, radius - strokeWidth), strokeWidth, ContextCompat.getColor(context, 2131099693))
            // LayerDrawable draws the accent ring first and the inset inner ring on top of it.
            val focusDrawable = LayerDrawable(arrayOf<Drawable>(outerDrawable, InsetDrawable(innerDrawable, strokeWidth)))
            return StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_focused), focusDrawable)
                // Every state other than focused draws a transparent ColorDrawable, so the ring is
                // visible only while the view is focused.
                addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
            }
        }

        @JvmStatic
        fun setRippleForeground(view: View, radiusDp: Float, circular: Boolean) {
            // The focus ring from createFocusRing replaces any foreground the view already had.
            view.foreground = createFocusRing(view.context, radiusDp, circular)
        }

        @JvmStatic
        fun computeColumnLayout(context: Context, availableWidth: Int): Pair<Int, Int> {
            val tileWidth = dpToPxInt(context, 84f)
            val gap = dpToPxInt(context, 9f)
            // Every tile but the last needs a gap after it, so adding one gap to the width counts
            // the n tiles for which n·tile + (n−1)·gap fits. Example at density 1: a width of 300
            // gives 309 / 93 = 3 columns.
            var columns = (availableWidth + gap) / (tileWidth + gap)
            // At least one column is returned even when availableWidth is narrower than a tile, so
            // the division below never divides by zero.
            if (columns < 1) columns = 1
            // The width left after the gaps is shared among the columns: 300 − 2·9 = 282, so each
            // column is 94px wide.
            return columns to (availableWidth - ((columns - 1) * gap)) / columns
        }

        @JvmStatic
        fun applyTypefaceWeight(textView: TextView, weight: Int) {
            val context = textView.context
            // If the font resource can't be loaded, the text view keeps its current typeface.
            val baseTypeface = ResourcesCompat.getFont(context, 2131296256) ?: return
            // Typeface.create with a numeric weight exists only from API 28. Older versions use
            // bold for a weight of 700 or more and normal below that.
            textView.typeface = if (Build.VERSION.SDK_INT >= 28) {
                Typeface.create(baseTypeface, weight, false)
            } else {
                Typeface.create(baseTypeface, if (weight >= 700) Typeface.BOLD else Typeface.NORMAL)
            }
        }

        @JvmStatic
        fun applyFixedWidth(view: View, currentView: View) {
            val context = view.context
            view.layoutParams = view.layoutParams.apply {
                // The width is 135dp when ViewHelpers.isTelevision(context) is true, and 0 otherwise.
                width = if (ViewHelpers.isTelevision(context)) dpToPxInt(context, 135f) else 0
            }
            currentView.post(TaskRunnable(context, 24, currentView))
        }

        @JvmStatic
        fun attachFocusScale(view: View, currentView: View) {
            val context = view.context
            // The listener is set only when ViewHelpers.isTelevision(context) is true; otherwise any existing
            // listener is kept.
            if (ViewHelpers.isTelevision(context)) view.onFocusChangeListener = FocusScaleListener(currentView, 1.04f)
        }

        // Other forms of the members above.
        @JvmStatic
        fun dpToPixels(context: Context, dp: Float): Float = dpToPx(context, dp)

        @JvmStatic
        fun dpToPixelInt(context: Context, dp: Float): Int = dpToPxInt(context, dp)

        @JvmStatic
        fun withAlpha(color: Int, alpha: Float): Int = alpha(color, alpha)

        /** The Java form of createRoundedDrawable with its defaults: mask names the defaulted arguments, passed as 0 and null. */
        @JvmStatic
        fun createRoundedDrawable(styles: ViewStyles, fillColor: Int, radiusPx: Float, strokeWidth: Int, strokeColor: Int, radii: FloatArray?, mask: Int): GradientDrawable =
            createRoundedDrawable(fillColor, radiusPx, strokeWidth, strokeColor, radii)

        @JvmStatic
        @JvmName("createRoundedDrawable\$default")
        fun createRoundedDrawableDefault(styles: ViewStyles, fillColor: Int, radiusPx: Float, strokeWidth: Int, strokeColor: Int, radii: FloatArray?, mask: Int): GradientDrawable =
            createRoundedDrawable(fillColor, radiusPx, strokeWidth, strokeColor, radii)

        @JvmStatic
        fun roundedRect(styles: ViewStyles, fillColor: Int, radiusPx: Float, strokeWidth: Int, strokeColor: Int, radii: FloatArray?, mask: Int): GradientDrawable =
            createRoundedDrawable(fillColor, radiusPx, strokeWidth, strokeColor, radii)

        @JvmStatic
        fun roundedBackground(context: Context, radiusDp: Float): StateListDrawable = createPressedStateDrawable(context, radiusDp)

        @JvmStatic
        fun inputBackground(context: Context, radiusDp: Float): StateListDrawable = createFocusStateDrawable(context, radiusDp)

        @JvmStatic
        fun selectableBackground(context: Context): StateListDrawable = createSelectedStateDrawable(context)

        @JvmStatic
        fun primaryButtonBackground(context: Context, radiusDp: Float): GradientDrawable = createAccentDrawable(context, radiusDp)

        @JvmStatic
        fun cardBackground(context: Context, radiusDp: Float): GradientDrawable = createBorderDrawable(context, radiusDp)

        @JvmStatic
        fun iconButtonBackground(context: Context, radiusDp: Float): GradientDrawable = createSubtleDrawable(context, radiusDp)

        @JvmStatic
        fun addFocusOutline(view: View, radiusDp: Float, circular: Boolean) = setRippleForeground(view, radiusDp, circular)

        @JvmStatic
        fun applyFocusEffect(view: View, radiusDp: Float, circular: Boolean) = setRippleForeground(view, radiusDp, circular)

        @JvmStatic
        fun applyRippleForeground(view: View, radiusDp: Float, circular: Boolean) = setRippleForeground(view, radiusDp, circular)

        @JvmStatic
        fun setFontWeight(textView: TextView, weight: Int) = applyTypefaceWeight(textView, weight)

        @JvmStatic
        fun gridSpec(context: Context, availableWidth: Int): Pair<Int, Int> = computeColumnLayout(context, availableWidth)
}
