package N2;

import kotlin.jvm.functions.Function0;

/** The short name the code's own Function0 classes implement: a() is their invoke(). */
public interface a_2 extends Function0 {

    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
