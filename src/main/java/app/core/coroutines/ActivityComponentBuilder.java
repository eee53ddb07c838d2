/*
 * Builds the view-model component for Hilt's view-model factory. Fluent setters record a
 * SavedStateHandle and a ViewModelLifecycle, and build() then creates a ViewModelCImpl from the
 * singleton and activity-retained components given at construction. MainActivityComponent creates
 * a new builder each time it assembles its view-model factory.
 */
package app.core.coroutines;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

public final class ActivityComponentBuilder implements ViewModelComponentBuilder {

    /**
     * Shared app-wide component, handed unchanged to every ViewModelCImpl this builder creates.
     */
    public final SingletonCImpl singleton;

    public final ActivityRetainedImpl retained;

    public ActivityComponentBuilder(
            SingletonCImpl singleton, ActivityRetainedImpl retained) {
        this.singleton = singleton;
        this.retained = retained;
    }

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    @Override
    public ActivityComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ActivityComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }

    @Override
    public ViewModelCImpl build() {
        // Creates a new ViewModelCImpl on each call, from the two components passed to the
        // constructor.
        return new ViewModelCImpl(singleton, retained);
    }
}
