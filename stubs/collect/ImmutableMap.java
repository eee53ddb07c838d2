// Stand-in for Guava's ImmutableMap internals (the map type and its conflict error); hands on to Guava's public API.
package collect;

import com.google.common.collect.ForwardingMap;

import java.util.Map;

public class ImmutableMap<K, V> extends ForwardingMap<K, V> {
    private final Map<K, V> delegate;

    ImmutableMap(Map<K, V> delegate) {
        this.delegate = delegate;
    }

    @Override
    protected Map<K, V> delegate() {
        return delegate;
    }

    public static RuntimeException conflictException(Map.Entry<?, ?> entry, String existing) {
        return new IllegalArgumentException("The key of " + entry + " is given twice, first as " + existing);
    }
}
