package app.util;

/** The string and hash steps of the models' toString and hashCode. */
public final class StringFormat {
	/** (hash + the hash of value, 0 for null) times multiplier. */
	public static int addHash(int hash, int multiplier, String value) {
		return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
	}

	/** builder with value and end appended, as a string. */
	public static String finish(StringBuilder builder, Object value, String end) {
		return builder.append(value).append(end).toString();
	}

	public static String concat(String first, String second) {
		return first + second;
	}

	public static String concat(String first, String second, String third) {
		return first + second + third;
	}

	/** prefix then number, e.g. "#3" or "Track 2". */
	public static String format(int number, String prefix) {
		return prefix + number;
	}
}
