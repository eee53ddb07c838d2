/*
 * Builds the app-wide objects once. Each of the three Provider fields wraps a SwitchingProvider in
 * DoubleCheck, so the first get() creates the AppPreferences, RouterCore or VpnManager, and every
 * later call returns that same instance. The constructor stores the context module and runs
 * initialize() before any provider can be asked for. createRepository and the component builders
 * reach these shared objects through the instance passed to them.
 */
package app.core.coroutines;

import android.content.Context;
import android.net.VpnManager;

import app.router.RouterCore;
import app.settings.AppPreferences;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import repository.Repository;

/**
 * Singleton component: one data store, router and VPN manager for the whole app; hands out the
 * retained and service component builders.
 */
public final class SingletonCImpl extends BaseFragment {

    public final ApplicationContextModule applicationContextModule;

    public final SingletonCImpl self;

    public Provider<AppPreferences> dataStoreProvider;

    public Provider<RouterCore> routerProvider;

    public Provider<VpnManager> vpnProvider;

    public SingletonCImpl(ApplicationContextModule applicationContextModule) {
        // self must be set before initialize(), which hands it to every SwitchingProvider.
        this.self = this;
        this.applicationContextModule = applicationContextModule;
        initialize();
    }

    private void initialize() {
        // Ids 0, 1 and 2 must match the cases in SwitchingProvider.get(); any other id ends in
        // AssertionError when first requested.
        this.dataStoreProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(self, 0));
        this.routerProvider = DoubleCheck.provider(new SwitchingProvider<RouterCore>(self, 1));
        this.vpnProvider = DoubleCheck.provider(new SwitchingProvider<VpnManager>(self, 2));
    }

    /**
     * Asks the context module for the application context on every call rather than caching it.
     */
    public Context getContext() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    public AppPreferences getDataStore() {
        return dataStoreProvider.get();
    }

    /**
     * Makes a new Repository on every call, but each one gets the same AppPreferences from
     * dataStoreProvider.
     */
    public static Repository createRepository(SingletonCImpl singleton) {
        return new Repository(singleton.getDataStore());
    }

    @Override
    public void injectApp() {
        // The application has no injected members.
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call wraps this same singleton in a new ComponentHolder, so all retained components
        // share its providers.
        return new ComponentHolder(self);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ContextHolder(self);
    }

    /**
     * One provider class for the three singletons; id picks the branch in get().
     */
    public static final class SwitchingProvider<T> implements Provider<T> {

        public final SingletonCImpl singleton;

        public final int id;

        public SwitchingProvider(SingletonCImpl singleton, int id) {
            this.singleton = singleton;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Nothing is cached here; DoubleCheck does the caching, so calling get() on a bare
            // SwitchingProvider would build a new object each time.
            switch (id) {
                case 0:
                    return (T) new AppPreferences(singleton.getContext());
                case 1:
                    return (T) new RouterCore();
                case 2:
                    // Context.getSystemService returns null when the service is unavailable, and
                    // that null is what this case yields.
                    return (T) singleton.getContext().getSystemService(VpnManager.class);
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
