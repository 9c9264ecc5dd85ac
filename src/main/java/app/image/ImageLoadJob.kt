/*
 * Loads url's bitmap and shows it in view, marking the view loaded, then reports whether a bitmap
 * arrived.
 */
package app.image

import android.widget.ImageView
import com.dorvivel.tv.R

suspend fun loadImageInto(
    url: String,
    view: ImageView,
    centerCrop: Boolean,
    onResult: ((Boolean) -> Unit)?,
) {
    val bitmap = ImageLoader.loadBitmap(url)
    // The view was rebound to another URL in the meantime, so the result is dropped and onResult
    // is not called.
    if (view.getTag(R.id.manga_image_url) != url) return

    if (bitmap != null) {
        view.setTag(R.id.manga_image_loaded, true)
        if (centerCrop) {
            view.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        view.clearColorFilter()
        view.setImageBitmap(bitmap)
    }
    onResult?.invoke(bitmap != null)
}
