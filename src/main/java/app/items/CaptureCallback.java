/*
 * Handles the end of a PixelCopy request. The copied bitmap goes into the placeholder image only
 * when the copy succeeded and the fragment still has its view binding; otherwise nothing changes.
 */
package app.items;

import android.graphics.Bitmap;
import android.view.PixelCopy;
import android.widget.ImageView;

import app.binding.PlayerBinding;

/** Shows a captured frame in the placeholder until the next stream draws its first frame. */
public final class CaptureCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final PlayerFragment fragment;
    public final Bitmap bitmap;

    public CaptureCallback(PlayerFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        PlayerBinding binding = fragment.binding;
        if (copyResult != PixelCopy.SUCCESS || binding == null) {
            return;
        }
        ImageView placeholder = binding.placeholderImage;
        placeholder.setImageBitmap(bitmap);
        // The value 0 is View.VISIBLE, and the image is shown only after its bitmap is set.
        placeholder.setVisibility(0);
    }
}
