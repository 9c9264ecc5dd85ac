package app.core;

/** A Function0 of the account screens under the name its implementers give: compute() is a(). */
public interface Producer extends N2.a_2 {
	Object compute();

	@Override
	default Object a() {
		return compute();
	}
}
