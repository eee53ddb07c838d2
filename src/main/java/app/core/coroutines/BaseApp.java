/*
 * Application base that owns the app-wide component. An ApplicationComponentManager builds
 * DaggerApplicationComponent lazily, through the supplier, with this application as its context
 * module. onCreate injects the application into that component before the superclass runs, and
 * generatedComponent exposes the component to code that looks it up from the application.
 */
package app.core.coroutines;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class BaseApp extends Application implements GeneratedComponentManager {
    /**
     * Guards injectApp so that a repeated onCreate on the same instance does not inject a second
     * time.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {

                        @Override
                        public Object get() {
                            // Runs when the manager first needs the component. BaseApp.this
                            // supplies the application context to the module.
                            return DaggerApplicationComponent.builder()
                                    .applicationContextModule(new ApplicationContextModule(BaseApp.this))
                                    .build();
                        }
                    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate, so injected fields are already set when the
        // superclass's onCreate runs.
        if (!injected) {
            injected = true;
            ((AppComponentInjector) generatedComponent()).injectApp();
        }
        super.onCreate();
    }
}
