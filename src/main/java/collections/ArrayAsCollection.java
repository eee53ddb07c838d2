/*
 * Exposes an array as a fixed-size list. get and size read the array directly, and an out-of-range
 * index throws ArrayIndexOutOfBoundsException. AbstractList's add and set throw
 * UnsupportedOperationException.
 */
package collections;

import java.util.AbstractList;

/**
 * A read-only collection view of an array (Kotlin's own class is not reachable from Java).
 */
public final class ArrayAsCollection<T> extends AbstractList<T> {
    private final T[] values;

    public ArrayAsCollection(T[] values, boolean isVarargs) {
        this.values = values;
    }

    @Override
    public T get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
