package C2;

import java.util.ArrayList;

/** The short name the code builds lists by (Kotlin's ListBuilder): add the elements, then hand the list on. */
public class c_2 extends ArrayList {
}
