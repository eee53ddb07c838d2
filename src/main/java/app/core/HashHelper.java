/*
 * Folds one string into a running hash, e.g. combine("a", 0, 31) = (0 + 97) * 31 = 3007, and int
 * overflow wraps.
 */
package app.core;

/**
 * One step of the 31-fold hash the data classes use: (accumulated + value's hash) * multiplier.
 */
public final class HashHelper {

    public static int combine(String value, int accumulated, int multiplier) {
        return (accumulated + value.hashCode()) * multiplier;
    }
}
