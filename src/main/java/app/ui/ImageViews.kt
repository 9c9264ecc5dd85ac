@file:JvmName("ImageViews")

package app.ui

import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope

/** Loads [url] into this view in [scope]: the Kotlin form of [ViewHelpers.loadImage]. */
fun ImageView.loadImage(url: String?, scope: CoroutineScope, centerCrop: Boolean) = ViewHelpers.loadImage(this, url, scope, centerCrop, 0)
