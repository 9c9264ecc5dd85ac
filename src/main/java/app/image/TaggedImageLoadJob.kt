/*
 * Draws url's bitmap into view when loading succeeds, the view's URL tag equals expectedTag, and
 * the view isn't already marked loaded.
 */
package app.image

import android.widget.ImageView
import com.dorvivel.tv.R

suspend fun loadTaggedImageInto(
    url: String,
    view: ImageView,
    expectedTag: String,
) {
    val bitmap = ImageLoader.loadBitmap(url) ?: return
    if (view.getTag(R.id.manga_image_url) != expectedTag) return
    if (view.getTag(R.id.manga_image_loaded) == true) return
    view.clearColorFilter()
    view.setImageBitmap(bitmap)
}
