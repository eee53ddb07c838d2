package app.core.coroutines;

/**
 * Takes the retained component but keeps only the singleton and the activity component.
 */
public final class VpnCredentials {

    public final SingletonCImpl singleton;

    public final MainActivityComponent activityComponent;

    public VpnCredentials(
            SingletonCImpl singleton, ActivityRetainedImpl retained,
            MainActivityComponent activityComponent) {
        this.singleton = singleton;
        this.activityComponent = activityComponent;
    }
}
