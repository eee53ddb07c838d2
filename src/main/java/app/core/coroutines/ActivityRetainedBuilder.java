/*
 * Builds the activity-level component. A chained setter records the Activity, and build() creates
 * a MainActivityComponent from the singleton and activity-retained components.
 * ActivityRetainedImpl.activityComponentBuilder hands these builders out.
 */
package app.core.coroutines;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedBuilder implements ActivityComponentBuilder {

    public final SingletonCImpl singleton;

    public final ActivityRetainedImpl retained;

    public ActivityRetainedBuilder(
            SingletonCImpl singleton, ActivityRetainedImpl retained) {
        this.singleton = singleton;
        this.retained = retained;
    }

    public Activity activity;

    @Override
    public ActivityRetainedBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public MainActivityComponent build() {
        // Returns a new MainActivityComponent on each call, passing both components down
        // unchanged.
        return new MainActivityComponent(singleton, retained);
    }
}
