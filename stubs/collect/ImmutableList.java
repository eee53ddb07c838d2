// Stand-in for Guava's package-private ImmutableList.asImmutableList; hands on to Guava's public ImmutableList.
package collect;

import java.util.Arrays;
import java.util.List;

public final class ImmutableList {
    private ImmutableList() {
    }

    @SuppressWarnings("unchecked")
    public static <E> List<E> asImmutableList(int n, Object[] elements) {
        return (List<E>) com.google.common.collect.ImmutableList.copyOf(Arrays.asList(elements).subList(0, n));
    }
}
