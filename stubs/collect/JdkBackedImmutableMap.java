// Stand-in for Guava's package-private JdkBackedImmutableMap: an immutable view of a HashMap.
package collect;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class JdkBackedImmutableMap<K, V> extends ImmutableMap<K, V> {
    /**
     * The entries list is ignored here; Guava keeps it to give the map's entry order.
     */
    public JdkBackedImmutableMap(Map<K, V> delegate, List<?> entries) {
        super(Collections.unmodifiableMap(delegate));
    }
}
