package b3;

/** The short name the form's state is read and set by (a MutableStateFlow): g gives the value, h(expected, value) sets it. */
public interface s_2 {
    Object g();

    boolean h(Object expected, Object value);
}
