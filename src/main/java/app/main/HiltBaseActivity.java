/*
 * Base activity that wires Hilt injection. The constructor registers a MainActivityInjector, which
 * injects when the context becomes available. generatedComponent lazily creates one shared
 * ActivityComponentManager, and the default ViewModel factory is wrapped by Hilt's activity
 * factory. The injected flag is read and set by MainActivityInjector so injection runs once per
 * activity.
 */
package app.main;

import androidx.lifecycle.ViewModelProvider;

import app.core.coroutines.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Objects;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** @noinspection NullableProblems*/
@SuppressWarnings("all")
public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * The volatile field and the lock give double-checked creation, so at most one manager is made
     * even if several threads call generatedComponent at once.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltBaseActivity() {
        super();
        addOnContextAvailableListener(new MainActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The platform default factory stays as the delegate Hilt's factory falls back to for
        // ViewModels it does not supply.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        if (getIntent() != null) {
            getIntent().getExtras();
        }
        return DefaultViewModelFactories.getActivityFactory(this,
            Objects.requireNonNull(defaultFactory));
    }

}
