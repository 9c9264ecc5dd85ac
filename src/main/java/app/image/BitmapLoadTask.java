package app.image;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.graphics.Bitmap;

import kotlin.ResultKt;

/**
 * Decodes the bitmap for key and caches it. The key is cleared from inFlight even when decoding
 * throws.
 */
public final class BitmapLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {

	public BitmapLoadTask(String str, Continuation cls) {
		super(2, cls);
		key = str;
	}

	@Override
	public final Continuation create(Object cls, Continuation cls2) {
		return new BitmapLoadTask(key, cls2);
	}

	@Override
	public final Object invoke(Object aj, Object obj) {
		return ((BitmapLoadTask) create((CoroutineScope) aj, (Continuation) obj))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Bitmap bitmap;
		String str = key;
		ResultKt.throwOnFailure(obj);
		try {
			bitmap = ImageLoader.decodeBitmap(str);
			if (bitmap != null) {
				// Only non-null decodes enter the cache. A failed decode returns null and leaves
				// the cache unchanged.
				ImageLoader.bitmapCache.put(str, bitmap);
			} else {
				bitmap = null;
			}
		} finally {
			// The key is no longer being loaded, whatever the outcome.
			ImageLoader.inFlight.remove(str);
		}
		return bitmap;
	}

	public final String key;
}
