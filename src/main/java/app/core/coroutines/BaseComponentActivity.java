package app.core.coroutines;

import app.main.MainActivityInjectable;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import generated.GeneratedComponent;
import lifecycle.DefaultViewModelFactories;

/**
 * Gathers the activity-level injector and entry-point interfaces into one base type for
 * MainActivityComponent.
 */
public abstract class BaseComponentActivity implements MainActivityInjectable, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
