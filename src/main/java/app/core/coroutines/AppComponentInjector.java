/*
 * SingletonCImpl implements this, and its injectApp does nothing.
 */
package app.core.coroutines;

/**
 * Injects the application; BaseApp calls it once, before super.onCreate().
 */
public interface AppComponentInjector {
    void injectApp();
}
