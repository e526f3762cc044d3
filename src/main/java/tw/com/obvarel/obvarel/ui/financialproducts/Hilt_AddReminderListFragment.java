/*
 * Hooks AddReminderListFragment into Hilt injection. Attaching wraps the host context once and
 * then calls inject(). inject() casts the component of a lazily built FragmentComponentManager to
 * AddReminderListFragmentInjector and injects this fragment as an AddReminderListFragment.
 * getContext hands out that stored wrapper, while each layout inflater wraps super's inflater
 * context anew. A flag and a null check keep injection and wrapping to one run each, and
 * ViewModels come from Hilt's fragment factory by default.
 */
package tw.com.obvarel.obvarel.ui.financialproducts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

public abstract class Hilt_AddReminderListFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Stays bound to the first host context, because nothing resets it after a detach.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile backing field for the double-checked locking in getComponentManager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Ensures one injection per instance, however many times onAttach runs.
     */
    private boolean injected = false;

    Hilt_AddReminderListFragment(int contentLayoutId) {
        // The layout id is passed straight to BaseFragment; injection is deferred to onAttach.
        super(contentLayoutId);
    }

    /** Wraps the fragment's context once it is attached. */
    private void initComponentContext() {
        if (componentContext == null) {
            // Must read super.getContext(), since the overridden getContext() either returns this
            // field or calls back into this method.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a retained instance is attached to a new activity, the old wrapper's activity differs
        // from the new one and this check fails.
        Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The context is wrapped before injection, which needs it.
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Both calls become no-ops if the onAttach(Activity) overload has already run them.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    /**
     * Lazily creates and returns the component manager of this fragment.
     */
    @SuppressWarnings("unused")
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // The outer null check avoids locking after creation; the inner one settles a race between
        // threads that both saw null.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new {@link dagger.hilt.android.internal.managers.FragmentComponentManager} for this Fragment.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        // Runs at most once per fragment, through getComponentManager.
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * Injects this fragment, only once.
     */
    @SuppressWarnings("unused")
    protected void inject() {
        if (!injected) {
            // Raising the flag before calling the injector blocks re-entry and also any retry
            // after a failed injection.
            injected = true;
            ((AddReminderListFragmentInjector) generatedComponent()).injectFragment((AddReminderListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Not cached: each request calls createContextWrapper again over the inflater's context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is built over the value FragmentComponentManager.createContextWrapper returns for this fragment, not over super's
        // inflater.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        // If nothing has created the manager yet, this call creates it.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the inherited default factory to
        // DefaultViewModelFactories.getFragmentFactory.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, including after detach.
        if (super.getContext() == null) {
            return null;
        }
        // Lazy creation covers a getContext call during attachment that comes before onAttach has
        // created the wrapper.
        initComponentContext();
        return componentContext;
    }
}
