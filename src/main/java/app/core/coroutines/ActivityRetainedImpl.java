/*
 * Activity-retained component that sits between the singleton component and the per-activity
 * components. It exposes one memoized ActivityRetainedLifecycle and creates
 * ActivityRetainedBuilder instances that receive itself as the retained component.
 * ComponentHolder.build creates it, and initialize() must run in the constructor so the provider
 * exists before any lifecycle request.
 */
package app.core.coroutines;

import javax.inject.Provider;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.internal.DoubleCheck;

public final class ActivityRetainedImpl extends BaseViewModelFragment {

    public final SingletonCImpl singleton;

    public final ActivityRetainedImpl self;

    public Provider<ActivityRetainedLifecycle> provider;

    public ActivityRetainedImpl(
            SingletonCImpl singleton) {
        // self refers to this instance, so every builder from activityComponentBuilder shares this
        // retained component and its lifecycle.
        this.self = this;
        this.singleton = singleton;
        initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
        // The instanceof check skips wrapping a provider that is already a DoubleCheck, so it is
        // never double-wrapped.
        Provider delegate = new RepositoryProvider<>();
        // wrap once so the lifecycle is created a single time
        this.provider = !(delegate instanceof DoubleCheck) ? DoubleCheck.provider(delegate) : delegate;
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The first call makes RepositoryProvider create the lifecycle; later calls return that
        // same instance from the DoubleCheck.
        return provider.get();
    }

    @Override
    public final ActivityRetainedBuilder activityComponentBuilder() {
        return new ActivityRetainedBuilder(singleton, self);
    }

    /**
     * Creates a new RetainedLifecycleImpl on each get() and casts it to T. Memoization comes from
     * the DoubleCheck wrapper, not from this class.
     */
    public static final class RepositoryProvider<T> implements Provider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
