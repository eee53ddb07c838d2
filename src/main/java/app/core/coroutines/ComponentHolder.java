package app.core.coroutines;

/**
 * Only holds the singleton component and has no methods.
 */
public final class ComponentHolder {

    public final SingletonCImpl singleton;

    public ComponentHolder(SingletonCImpl singleton) {
        this.singleton = singleton;
    }
}
