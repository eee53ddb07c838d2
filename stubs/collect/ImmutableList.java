// Stand-in for Guava's package-private ImmutableList.asImmutableList; hands on to Guava's public ImmutableList.
package collect;

import com.google.common.collect.ForwardingList;

import java.util.Arrays;
import java.util.List;

public final class ImmutableList<E> extends ForwardingList<E> {
    private final List<E> delegate;

    private ImmutableList(List<E> delegate) {
        this.delegate = delegate;
    }

    @Override
    protected List<E> delegate() {
        return delegate;
    }

    @SuppressWarnings("unchecked")
    public static <E> ImmutableList<E> asImmutableList(int n, Object[] elements) {
        return new ImmutableList<>((List<E>) com.google.common.collect.ImmutableList.copyOf(Arrays.asList(elements).subList(0, n)));
    }
}
