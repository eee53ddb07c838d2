/*
 * Injection entry point that HiltFragment calls once to fill a MainFragment's dependencies.
 */
package app.ui.main;

public interface ComponentInjector {
    void inject(MainFragment mainFragment);
}
