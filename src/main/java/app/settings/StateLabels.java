/*
 * Maps the state codes 1 to 4 to short text labels, and joins a string prefix with a long.
 */
package app.settings;

public final class StateLabels {

    public static String labelFor(int state) {
        switch (state) {
            case 1:
                return "unknown";
            case 2:
                return "show";
            case 3:
                return "disconnect";
            case 4:
                return "session";
            default:
                // Any other code ends in a NullPointerException, because throwing null raises one.
                throw null;
        }
    }

    public static String concatWithLong(String prefix, long value) {
        return prefix + value;
    }
}
