package androidx.activity;

/**
 * Starts a StringBuilder with the given text (the Java sources' shared builder helper).
 */
public final class f_2 {

    public static StringBuilder b(String text) {
        return new StringBuilder().append(text);
    }
}
