/*
 * A two-argument suspend lambda that decodes the bitmap for one URL, stores any non-null result in
 * ImageLoader's shared bitmapCache and returns it, or returns null. Afterwards the URL is always
 * removed from ImageLoader.inFlight.
 */
package app.image;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.graphics.Bitmap;

import kotlin.ResultKt;

public final class BitmapLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {

	public BitmapLoadTask(String url, Continuation completion) {
		super(2, completion);
		key = url;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		// A fresh task keeps the same URL; the incoming value is ignored.
		return new BitmapLoadTask(key, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((BitmapLoadTask) create((CoroutineScope) scope, (Continuation) completion))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		Bitmap bitmap;
		String url = key;
		// A failure carried in the resumed result is rethrown before any decoding starts.
		ResultKt.throwOnFailure(result);
		try {
			bitmap = ImageLoader.decodeBitmap(url);
			if (bitmap != null) {
				ImageLoader.bitmapCache.put(url, bitmap);
			} else {
				bitmap = null;
			}
		} finally {
			// The key is no longer being loaded, whatever the outcome.
			ImageLoader.inFlight.remove(url);
		}
		return bitmap;
	}

	public final String key;
}
