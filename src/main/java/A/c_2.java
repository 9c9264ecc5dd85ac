package A;

/** The short name of the string-building steps the code's data classes share. */
public final class c_2 {

    /** The prefix followed by the number, e.g. e(3, "#") gives "#3". */
    public static String e(int number, String prefix) {
        return prefix + number;
    }

    /** Appends the value and the suffix, then gives the whole text. */
    public static String j(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** One step of a data class hash: (hash + the value's hash) times the factor. */
    public static int c(int hash, int factor, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
