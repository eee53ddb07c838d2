/*
 * Abstract fragment-level component type that joins the three fragment injector interfaces,
 * FragmentComponent and the fragment view-model factory entry point. FragmentInjector is its
 * concrete form.
 */
package app.core.coroutines;

import app.subscription.SubscriptionFragmentInjector;
import app.ui.choice.ServerChoiceFragmentInjector;
import app.ui.main.ComponentInjector;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.components.FragmentComponent;

public abstract class BaseFormActivity implements ServerChoiceFragmentInjector, ComponentInjector, SubscriptionFragmentInjector,
        FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
