/*
 * Abstract view-model component type that adds Hilt's view-model map entry point. ViewModelCImpl
 * implements it.
 */
package app.core.coroutines;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.components.ViewModelComponent;

public abstract class BaseComponentBuilder implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
