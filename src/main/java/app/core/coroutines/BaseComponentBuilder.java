package app.core.coroutines;

import generated.GeneratedComponent;
import lifecycle.HiltViewModelFactory;

/**
 * Base for ViewModelCImpl, which supplies the view model provider map.
 */
public abstract class BaseComponentBuilder implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
