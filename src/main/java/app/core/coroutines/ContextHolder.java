package app.core.coroutines;

/**
 * Only holds the singleton component and has no methods.
 */
public final class ContextHolder {

    public final SingletonCImpl singleton;

    public ContextHolder(SingletonCImpl singleton) {
        this.singleton = singleton;
    }
}
