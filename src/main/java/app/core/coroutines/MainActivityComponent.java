/*
 * Activity-level component for MainActivity. It injects the preferences store and the vpn
 * dependency, and builds the default view-model factory from four view-model class names plus a
 * new ActivityComponentBuilder. It also hands out fragment component builders.
 * ActivityRetainedBuilder creates it with the singleton and retained components, and it passes
 * both down to what it builds.
 */
package app.core.coroutines;

import com.dalmetra.MainActivity;

import collect.ImmutableSet;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class MainActivityComponent extends BaseComponentActivity {

    public final SingletonCImpl singleton;

    public final ActivityRetainedImpl retained;

    public final MainActivityComponent self;

    public MainActivityComponent(
            SingletonCImpl singleton, ActivityRetainedImpl retained) {
        this.self = this;
        this.singleton = singleton;
        this.retained = retained;
    }

    @Override
    public final void inject(MainActivity activity) {
        activity.dataStore = singleton.getDataStore();
        // Whether vpn is shared or new depends on the singleton's vpnProvider.
        activity.vpn = singleton.vpnProvider.get();
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // These are the keys the factory checks. ViewModelCImpl.getHiltViewModelMap registers
        // providers under the same four strings, so adding a view model means changing both
        // places.
        Object[] names = new Object[4];
        names[0] = "com.dalmetra.core.ActivityViewModel";
        names[1] = "com.dalmetra.ui.main.MainFragmentViewModel";
        names[2] = "com.dalmetra.core.MainViewModel";
        names[3] = "com.dalmetra.ui.test.TestFragmentViewModel";
        ImmutableSet.SetBuilderImpl builder = new ImmutableSet.RegularSetBuilderImpl<>();
        for (int i = 0; i < 4; i++) {
            Object name = names[i];
            // getClass() acts as a null check on each name before it is added.
            name.getClass();
            builder = builder.add(name);
        }
        // A new key set, builder and factory are created on each call.
        ImmutableSet keys = builder.review().build();
        ActivityComponentBuilder viewModelComponentBuilder = new ActivityComponentBuilder(singleton, retained);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, viewModelComponentBuilder);
    }

    @Override
    public final VpnCredentials fragmentComponentBuilder() {
        // Passes itself as the activity component, so fragment injectors can delegate factory
        // requests back to it.
        return new VpnCredentials(singleton, retained, self);
    }
}
