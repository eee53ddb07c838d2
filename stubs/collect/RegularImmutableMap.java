// Stand-in for Guava's package-private RegularImmutableMap factory; hands on to Guava's public ImmutableMap builder.
package collect;

import java.util.Map;

public final class RegularImmutableMap {
    private RegularImmutableMap() {
    }

    /** The first n entries as an immutable map; a key given twice is an error. */
    public static <K, V> ImmutableMap<K, V> fromEntryArray(int n, Map.Entry<K, V>[] entries) throws BucketOverflowException {
        com.google.common.collect.ImmutableMap.Builder<K, V> builder = com.google.common.collect.ImmutableMap.builderWithExpectedSize(n);
        for (int i = 0; i < n; i++) {
            builder.put(entries[i]);
        }
        return new ImmutableMap<>(builder.buildOrThrow());
    }

    /**
     * Always makes a new entry and lets a null key or value through; Guava's version rejects nulls
     * and may hand back the given entry itself.
     */
    public static <K, V> ImmutableMapEntry<K, V> makeImmutable(Map.Entry<? extends K, ? extends V> entry, K key, V value) {
        return new ImmutableMapEntry<>(key, value);
    }

    /** Too many keys in one hash bucket; Guava's public builder never reports it. */
    public static final class BucketOverflowException extends Exception {
    }
}
