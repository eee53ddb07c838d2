package app.core.coroutines;

import app.subscription.SubscriptionFragmentInjector;
import app.ui.choice.ServerChoiceFragmentInjector;
import app.ui.main.ComponentInjector;
import generated.GeneratedComponent;
import lifecycle.DefaultViewModelFactories;

/**
 * Base for FragmentInjector; gathers the three fragment injectors and the fragment view model
 * factory entry point.
 */
public abstract class BaseFormActivity implements ServerChoiceFragmentInjector, ComponentInjector, SubscriptionFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
