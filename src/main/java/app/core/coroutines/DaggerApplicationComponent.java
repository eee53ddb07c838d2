/*
 * Builds the app's SingletonCImpl through a one-shot builder: builder() starts it,
 * applicationContextModule(...) must be set, and build() hands the module to SingletonCImpl, which
 * creates its providers at once.
 */
package app.core.coroutines;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

/**
 * Builds the singleton component from the application context module.
 */
public final class DaggerApplicationComponent {
    private DaggerApplicationComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // A null module is rejected here with NullPointerException, so build() sees null only
            // when this setter was never called.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public SingletonCImpl build() {
            // Throws IllegalStateException naming ApplicationContextModule if the setter was
            // skipped.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new SingletonCImpl(applicationContextModule);
        }
    }
}
