package N2;

import kotlin.jvm.functions.Function2;

/** The short name the code's own Function2 classes implement. */
public interface p_2 extends Function2<Object, Object, Object> {
}
