package app.common

import android.view.View
import android.widget.FrameLayout

/** A progress bar of two views: [fill] grows inside [track] to the watched fraction (TaskRunnable's default case). */
class PlaybackBar(@JvmField val track: FrameLayout, @JvmField val fill: View)
