/*
 * values(3) returns {1, 2, 3}, and ordinal maps back: ordinal(3) is 2, while ordinal(0) throws.
 */
package enums;

/**
 * Enums kept as plain ints: the constants of an enum with n values are 1..n, and 0 stands for
 * null.
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    /** The constants of an enum with count values, in declaration order. */
    public static int[] values(int count) {
        // A negative count throws NegativeArraySizeException; 0 gives an empty array.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException("enum value is null");
        }
        return value - 1;
    }
}
