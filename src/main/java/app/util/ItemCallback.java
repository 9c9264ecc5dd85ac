package app.util;

import kotlin.jvm.functions.Function1;

/** What a poster row does with the item clicked. */
public interface ItemCallback extends Function1<Object, Object> {
}
