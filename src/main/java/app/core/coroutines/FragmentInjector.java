/*
 * Fragment-level component. It copies the singleton component's preferences store into
 * MainFragment, ServerChoiceFragment and SubscriptionFragment. It also forwards view-model factory
 * requests to its MainActivityComponent, so fragments use the same view-model key set and
 * component builder as the activity. VpnCredentials.build creates it.
 */
package app.core.coroutines;

import app.subscription.SubscriptionFragment;
import app.ui.choice.ServerChoiceFragment;
import app.ui.main.MainFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentInjector extends BaseFormActivity {

    public final SingletonCImpl singleton;

    public final MainActivityComponent activityComponent;

    public FragmentInjector(
            SingletonCImpl singleton, MainActivityComponent activityComponent) {
        this.singleton = singleton;
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates instead of building its own factory, so fragment and activity view models
        // resolve through the same key set.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void inject(MainFragment fragment) {
        // Each inject method assigns the object returned by singleton.getDataStore() to the
        // fragment's dataStore field.
        fragment.dataStore = singleton.getDataStore();
    }

    @Override
    public final void injectServerChoiceFragment(ServerChoiceFragment fragment) {
        fragment.dataStore = singleton.getDataStore();
    }

    @Override
    public final void injectSubscriptionFragment(SubscriptionFragment fragment) {
        fragment.dataStore = singleton.getDataStore();
    }
}
