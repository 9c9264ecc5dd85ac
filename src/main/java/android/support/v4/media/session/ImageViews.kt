@file:JvmName("ImageViews")

package android.support.v4.media.session

import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope

/** Loads [url] into this view in [scope]: the Kotlin form of [b_2.C]. */
fun ImageView.C(url: String?, scope: CoroutineScope, centerCrop: Boolean) = b_2.C(this, url, scope, centerCrop, 0)
