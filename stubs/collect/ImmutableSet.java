// Stand-in for Guava's package-private ImmutableSet builder internals; hands on to Guava's public ImmutableSet.
package collect;

import com.google.common.collect.ForwardingSet;

import java.util.Set;

public class ImmutableSet<E> extends ForwardingSet<E> {
    private final Set<E> delegate;

    ImmutableSet(Set<E> delegate) {
        this.delegate = delegate;
    }

    @Override
    protected Set<E> delegate() {
        return delegate;
    }

    public abstract static class SetBuilderImpl<E> {
        private final com.google.common.collect.ImmutableSet.Builder<E> builder = com.google.common.collect.ImmutableSet.builder();

        public SetBuilderImpl<E> add(E element) {
            builder.add(element);
            return this;
        }

        /** Picks the set's implementation; the public builder does that itself. */
        public SetBuilderImpl<E> review() {
            return this;
        }

        public ImmutableSet<E> build() {
            return new ImmutableSet<>(builder.build());
        }
    }

    public static final class RegularSetBuilderImpl<E> extends SetBuilderImpl<E> {
    }
}
