package app.core.coroutines;

import components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import generated.GeneratedComponent;

/**
 * Collects the retained-component and lifecycle entry points that ActivityRetainedImpl implements.
 */
public abstract class BaseViewModelFragment implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
}
