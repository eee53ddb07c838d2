package androidx.activity;

/**
 * Appends the last value and closing character to a builder and returns its text.
 */
public final class n {

    public static String a(StringBuilder builder, String value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
