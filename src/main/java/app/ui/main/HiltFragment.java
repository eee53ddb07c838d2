/*
 * Gives MainFragment Hilt dependency injection. It wraps the fragment's context in a Hilt
 * FragmentContextWrapper, builds the fragment component lazily, and injects the fragment on the
 * first attach only. getContext, the layout inflater and the default view-model factory are all
 * routed through Hilt's helpers. Both onAttach overloads call initializeComponentContext before
 * injecting, so the wrapper exists before injection runs.
 */
package app.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragment extends TestFragment implements GeneratedComponentManager<Object> {
    // ContextWrapper handed out by getContext().
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    // When set, getContext() returns the wrapper even if the fragment has no context yet.
    public boolean contextReady;

    // Lock on componentManager.
    public final Object componentLock = new Object();

    // Component manager, created lazily.
    public volatile FragmentComponentManager componentManager;

    // Whether the fragment component has been injected.
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context wrappedContext = contextWrapper;
        boolean sameActivity = true;
        if (wrappedContext != null) {
            Context baseContext = contextWrapper;
            // Peels off ContextWrapper layers until an Activity or a non-wrapper is reached, so
            // the result can be compared with the activity now attaching.
            while (baseContext instanceof ContextWrapper && !(baseContext instanceof Activity)) {
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
            }
            if (baseContext != activity) {
                sameActivity = false;
            }
        }
        // A fragment attached again to a different activity fails this check.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
        initializeComponentContext();
        // The injected flag is set before inject, so a later attach does not inject again. The
        // MainFragment cast means only MainFragment instances can pass through here.
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent())
                    .inject((MainFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent())
                    .inject((MainFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the returned inflater get a Hilt context wrapper bound to this
        // fragment, not the plain inflater context.
        return inflater
                .cloneInContext(
                        FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // This uses double-checked locking. The volatile field lets the unlocked read see a fully
        // built manager, and the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's helper as the delegate factory.
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The wrapper is created only once; later calls keep the first one.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextReady takes the flag FragmentGetContextFix reports for this context.
            // getContext uses it to decide whether to return the wrapper when the fragment has no
            // context.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and contextReady unset, null is returned, as for a detached plain
        // fragment.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }
}
