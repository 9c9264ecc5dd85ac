package functions;

import kotlin.jvm.functions.Function0;

/** A value made on each call; get() is invoke() under the name its implementers give. */
public interface Producer extends Function0<Object> {
	Object get();

	@Override
	default Object invoke() {
		return get();
	}
}
