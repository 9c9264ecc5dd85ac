package app.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapCache extends android.util.LruCache {

	/**
	 * The capacity maxSizeKb is in kilobytes, the same unit sizeOf returns.
	 */
	public BitmapCache(int maxSizeKb) {
		super(maxSizeKb);
	}

	// Entries are weighed in kilobytes.
	@Override
	public final int sizeOf(Object key, Object bitmap) {
		Intrinsics.checkNotNullParameter((String) key, "key");
		Intrinsics.checkNotNullParameter((Bitmap) bitmap, "value");
		// This is integer division, so a 3,000-byte bitmap weighs 2 and one under 1,024 bytes
		// weighs 0.
		return ((Bitmap) bitmap).getByteCount() / 1024;
	}
}
