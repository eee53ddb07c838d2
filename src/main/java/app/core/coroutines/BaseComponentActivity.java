/*
 * Abstract activity-level component type that combines MainActivity injection, the default
 * view-model factory entry point and the fragment-component-builder entry point.
 * MainActivityComponent supplies the concrete implementation.
 */
package app.core.coroutines;

import app.main.MainActivityInjectable;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.components.ActivityComponent;

public abstract class BaseComponentActivity implements ActivityComponent, MainActivityInjectable, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
