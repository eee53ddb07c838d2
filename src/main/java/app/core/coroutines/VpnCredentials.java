/*
 * Builds the fragment component. A chained setter records the Fragment, and build creates a
 * FragmentInjector bound to the singleton component and to the MainActivityComponent that created
 * this builder.
 */
package app.core.coroutines;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class VpnCredentials implements FragmentComponentBuilder {

    public final SingletonCImpl singleton;

    public final MainActivityComponent activityComponent;

    public VpnCredentials(
            SingletonCImpl singleton, ActivityRetainedImpl retained,
            MainActivityComponent activityComponent) {
        this.singleton = singleton;
        this.activityComponent = activityComponent;
    }

    public Fragment fragment;

    @Override
    public VpnCredentials fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public FragmentInjector build() {
        // Returns a new FragmentInjector on each call.
        return new FragmentInjector(singleton, activityComponent);
    }
}
