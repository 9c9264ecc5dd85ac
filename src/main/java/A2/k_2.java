package A2;

import kotlin.Unit;

/** The short name the code reads kotlin.Unit's one value by. */
public final class k_2 {

    public static final Unit a = Unit.INSTANCE;
}
