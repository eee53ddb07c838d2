package app.core.coroutines;

/**
 * Carries the singleton and retained components; returned by
 * ActivityRetainedImpl.activityComponentBuilder().
 */
public final class ActivityRetainedBuilder {

    public final SingletonCImpl singleton;

    public final ActivityRetainedImpl retained;

    public ActivityRetainedBuilder(
            SingletonCImpl singleton, ActivityRetainedImpl retained) {
        this.singleton = singleton;
        this.retained = retained;
    }
}
