/*
 * Static helpers that join strings, or strings around an int, with +; a null operand becomes
 * "null".
 */
package strings;

public final class StringConcat {

    public static String concatWithInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
