/*
 * Wraps the host context with FragmentComponentManager on attach. Injection then goes through
 * InsuranceSettingFragmentGeneratedInjector, cast from a component made lazily with double-checked
 * locking. The same wrapper serves getContext and layout inflation, and ViewModels are built
 * through Hilt's fragment factory.
 */
package tw.com.obvarel.obvarel.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

/**
 * Wires this fragment into its Hilt component and injects it as InsuranceSettingFragment once, on
 * first attach.
 */
public abstract class Hilt_InsuranceSettingFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Null until the first attach builds it; it is not cleared here, so it keeps pointing at the
     * first host.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so the double-checked creation publishes a fully built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_InsuranceSettingFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Must run before the wrapper is built, since super.getContext() is null until the base
        // attach completes.
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Throws IllegalStateException if the stored wrapper's activity differs from the one now
        // attaching.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    public final FragmentComponentManager getComponentManager(){
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager(){
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the call so the second path through onAttach, and any re-entrant call,
            // skips injection.
            injected = true;
            ((InsuranceSettingFragmentGeneratedInjector) generatedComponent()).inject((InsuranceSettingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override

    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps the base factory as the delegate while letting Hilt build ViewModels for this
        // fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, including after detach.
        if (super.getContext() == null) {
            return null;
        } else {
            // ensureComponentContext creates the wrapper only if it is still null, so calls after
            // attach return the same instance.
            ensureComponentContext();
            return componentContext;
        }
    }
}
