package app.core.coroutines;

import builders.ViewModelComponentBuilder;

/**
 * Holds the singleton and retained components handed to it; nothing else is built here.
 */
public final class ActivityComponentBuilder implements ViewModelComponentBuilder {

    public final SingletonCImpl singleton;

    public final ActivityRetainedImpl retained;

    public ActivityComponentBuilder(
            SingletonCImpl singleton, ActivityRetainedImpl retained) {
        this.singleton = singleton;
        this.retained = retained;
    }
}
