/*
 * Builds the activity-retained component. It holds the singleton component and creates a new
 * ActivityRetainedImpl, with its own memoized lifecycle, on each build call.
 */
package app.core.coroutines;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class ComponentHolder implements ActivityRetainedComponentBuilder {

    public final SingletonCImpl singleton;

    public ComponentHolder(SingletonCImpl singleton) {
        this.singleton = singleton;
    }

    @Override
    public ActivityRetainedImpl build() {
        return new ActivityRetainedImpl(singleton);
    }
}
