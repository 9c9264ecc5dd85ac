package app.browse

import android.widget.ImageView
import app.image.ImageLoader

suspend fun loadBitmapIntoView(url: String, fragment: BrowseFragment, imageView: ImageView) {
    val bitmap = ImageLoader.loadBitmap(url)
    // The fragment's view may have been destroyed while loading
    if (fragment.binding == null) return
    // Null means no bitmap was loaded.
    if (bitmap == null) {
        fragment.showLogoPlaceholder()
        return
    }
    // Remove any leftover color filter so the bitmap draws untinted.
    imageView.clearColorFilter()
    imageView.setImageBitmap(bitmap)
}
