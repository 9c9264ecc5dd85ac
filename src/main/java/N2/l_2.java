package N2;

import kotlin.jvm.functions.Function1;

/** The short name the code's own Function1 classes implement: b(value) is their invoke(value). */
public interface l_2 extends Function1 {

    Object b(Object value);

    @Override
    default Object invoke(Object value) {
        return b(value);
    }
}
