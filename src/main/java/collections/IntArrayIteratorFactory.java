/*
 * A Kotlin function object whose invoke returns a new iterator over the same int array each time,
 * boxing each element as an Integer.
 */
package collections;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ArrayIteratorsKt;

/**
 * Makes an iterator over the int array, for withIndex() over permission results.
 */
public final class IntArrayIteratorFactory implements Function0<Iterator<Integer>> {
    public final int[] array;

    public IntArrayIteratorFactory(int[] array) {
        this.array = array;
    }

    @Override
    public Iterator<Integer> invoke() {
        return ArrayIteratorsKt.iterator(array);
    }
}
