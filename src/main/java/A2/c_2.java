package A2;

import kotlin.Lazy;

/** The short name the code holds its lazy values by: a kotlin.Lazy. */
public interface c_2 extends Lazy {
}
