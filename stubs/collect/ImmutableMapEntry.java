// Stand-in for Guava's package-private ImmutableMapEntry.
package collect;

import java.util.AbstractMap;

public class ImmutableMapEntry<K, V> extends AbstractMap.SimpleImmutableEntry<K, V> {
    public final K key;

    public ImmutableMapEntry(K key, V value) {
        super(key, value);
        this.key = key;
    }
}
