/*
 * View-model component that backs Hilt's view-model factory. initialize creates four
 * SwitchingProviders, one per view-model class, and getHiltViewModelMap exposes them keyed by
 * fully qualified class name. Each provider's get builds a new view model, supplies a MainUseCase
 * over a new repository or the preferences store, and sets the router from the singleton
 * component. ActivityComponentBuilder.build creates one instance per call.
 */
package app.core.coroutines;

import com.dalmetra.core.ActivityViewModel;
import com.dalmetra.core.MainViewModel;
import com.dalmetra.ui.main.MainFragmentViewModel;
import com.dalmetra.ui.test.TestFragmentViewModel;

import collect.ImmutableList;
import collect.ImmutableMap;
import collect.ImmutableMapEntry;
import collect.JdkBackedImmutableMap;
import collect.RegularImmutableMap;
import javax.inject.Provider;
import usecase.MainUseCase;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class ViewModelCImpl extends BaseComponentBuilder {

    public final SingletonCImpl singleton;

    /**
     * Set in initialize, which runs in the constructor, and read by getHiltViewModelMap.
     */
    public SwitchingProvider activityProvider;

    public SwitchingProvider mainFragmentProvider;

    public SwitchingProvider mainProvider;

    public SwitchingProvider testFragmentProvider;

    public ViewModelCImpl(
            SingletonCImpl singleton, ActivityRetainedImpl retained) {
        this.singleton = singleton;
        initialize();

    }

    /**
     * Provider that chooses what to construct by an integer id, so one class serves all four view
     * models. Ids 0 to 3 correspond to the four map entries.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {

        public final SingletonCImpl singleton;

        public final ViewModelCImpl owner;

        public final int id;

        public SwitchingProvider(SingletonCImpl singleton, ViewModelCImpl owner,
                                 int id) {
            this.singleton = singleton;
            this.owner = owner;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // An id outside 0 to 3 throws an AssertionError carrying the id.
            switch (id) {
                case 0: { // com.dalmetra.core.ActivityViewModel
                    BaseViewModel viewModel = new ActivityViewModel(
                            new MainUseCase(SingletonCImpl.createRepository(owner.singleton)));
                    // The router is assigned after construction, so the view model's constructor
                    // cannot see it yet.
                    viewModel.baseRouter = owner.singleton.routerProvider.get();
                    return (T) viewModel;
                }

                case 1: { // com.dalmetra.ui.main.MainFragmentViewModel
                    BaseViewModel viewModel = new MainFragmentViewModel();
                    viewModel.baseRouter = owner.singleton.routerProvider.get();
                    return (T) viewModel;
                }

                case 2: { // com.dalmetra.core.MainViewModel
                    BaseViewModel viewModel = new MainViewModel(
                            singleton.getDataStore());
                    viewModel.baseRouter = owner.singleton.routerProvider.get();
                    return (T) viewModel;
                }

                case 3: { // com.dalmetra.ui.test.TestFragmentViewModel
                    BaseViewModel viewModel = new TestFragmentViewModel(
                            new MainUseCase(SingletonCImpl.createRepository(owner.singleton)));
                    viewModel.baseRouter = owner.singleton.routerProvider.get();
                    return (T) viewModel;
                }

                default:
                    throw new AssertionError(id);
            }
        }
    }

    private void initialize() {
        // These ids must match the switch cases in SwitchingProvider.get.
        this.activityProvider = new SwitchingProvider<>(singleton, this, 0);
        this.mainFragmentProvider = new SwitchingProvider<>(singleton, this, 1);
        this.mainProvider = new SwitchingProvider<>(singleton, this, 2);
        this.testFragmentProvider = new SwitchingProvider<>(singleton, this, 3);

    }

    @Override
    public final ImmutableMap getHiltViewModelMap() {
        // The keys are the same four names that MainActivityComponent puts into the factory's key
        // set.
        Map.Entry[] entries = new Map.Entry[4];
        entries[0] = new ImmutableMapEntry<>("com.dalmetra.core.ActivityViewModel", activityProvider);
        entries[1] = new ImmutableMapEntry<>("com.dalmetra.ui.main.MainFragmentViewModel", mainFragmentProvider);
        entries[2] = new ImmutableMapEntry<>("com.dalmetra.core.MainViewModel", mainProvider);
        entries[3] = new ImmutableMapEntry<>("com.dalmetra.ui.test.TestFragmentViewModel", testFragmentProvider);
        // Checks that the entry count, 4, does not exceed the array length, 4; here it passes.
        com.google.common.base.Preconditions.checkPositionIndex(4, 4);
        ImmutableMap map;
        try {
            map = RegularImmutableMap.fromEntryArray(4, entries);
        } catch (RegularImmutableMap.BucketOverflowException overflow) {
            // too many hash collisions: fall back to a HashMap-backed map
            HashMap delegate = new HashMap<>((int) (4 / 0.75F + 1.0F));
            for (int i = 0; i < 4; i++) {
                Map.Entry entry = entries[i];
                Objects.requireNonNull(entry);
                // Replaces each array slot with an immutable entry, so the list built below holds
                // immutable entries.
                ImmutableMapEntry immutableEntry = RegularImmutableMap.makeImmutable(entry, entry.getKey(), entry.getValue());
                entries[i] = immutableEntry;
                Object previous = delegate.put(immutableEntry.key, immutableEntry.getValue());
                // A repeated key returns the earlier provider, and the conflict message then reads
                // "key=previous value".
                if (previous != null) {
                    Map.Entry duplicate = entries[i];
                    String key = String.valueOf(duplicate.getKey());
                    String value = String.valueOf(previous);
                    throw ImmutableMap.conflictException(duplicate,
                            new StringBuilder(value.length() + key.length() + 1).append(key).append("=").append(value).toString());
                }
            }
            // Uses the HashMap for lookups and the entry list for iteration order.
            map = new JdkBackedImmutableMap<>(delegate, ImmutableList.asImmutableList(4, entries));
        }
        // A new map is built on every call.
        return map;
    }
}
