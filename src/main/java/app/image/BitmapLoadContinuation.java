/*
 * Continuation for a suspended ImageLoader.loadBitmap call. On resume it sets the sign bit of
 * label and calls loadBitmap again, passing itself.
 */
package app.image;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BitmapLoadContinuation extends ContinuationImpl {

	public Object result;

	public int label;

	public BitmapLoadContinuation(ImageLoader loader,
			ContinuationImpl completion) {
		super(completion);
		owner = loader;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		result = result;
		label |= Integer.MIN_VALUE;
		return owner.loadBitmap(null, this);
	}

	public final ImageLoader owner;
}
