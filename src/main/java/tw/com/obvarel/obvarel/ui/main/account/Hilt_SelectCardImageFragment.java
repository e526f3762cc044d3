/*
 * Connects SelectCardImageFragment to Hilt. Attach wraps the base context in a ContextWrapper
 * first and then injects the fragment once through the generated component cast to
 * SelectCardImageFragmentInjector. The FragmentComponentManager supplying that component is
 * created on first use with double-checked locking. Context, layout inflater and default view
 * model factory all come back wrapped by Hilt.
 */
package tw.com.obvarel.obvarel.ui.main.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

/**
 * Injects itself as a SelectCardImageFragment, at most once, from whichever of onAttach(Activity) or onAttach(Context) runs
 * first.
 */
public abstract class Hilt_SelectCardImageFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Holds the wrapper made on first attach; getContext returns it and onAttach(Activity) checks
     * its activity.
     */
    private ContextWrapper componentContext;
    
    /**
     * Volatile so the first, unlocked null check sees a fully built manager once another thread
     * stores one.
     */
    private volatile FragmentComponentManager componentManager;
    
    private final Object componentManagerLock = new Object();
    
    /**
     * True after the first injectIfNeeded; any later injectIfNeeded call then skips injection.
     */
    private boolean injected = false;
    
    Hilt_SelectCardImageFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
    
    // `componentContext` is lazily initialized and never cleared.
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Local snapshot before ensureContext; null means this is the first attach and the check
        // passes.
        ContextWrapper componentContext = this.componentContext;
        // Reattaching to a different activity throws here instead of reusing a wrapper bound to
        // the old one.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        
        injectIfNeeded();
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }
    
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    
    // Wraps the default view model factory so Hilt view models can be created.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    protected FragmentComponentManager createComponentManager() {
        // Called at most once per instance, inside the lock in getComponentManager; subclasses may
        // override it.
        return new FragmentComponentManager(this);
    }
    
    // Generates a FragmentComponentManager on demand.
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    protected void injectIfNeeded() {
        if (!injected) {
            // Set before the inject call, so a failing inject is not retried by a later attach.
            injected = true;
            ((SelectCardImageFragmentInjector) generatedComponent()).inject((SelectCardImageFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated through this inflater see a context wrapped with this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
    
    @Override
    public Context getContext() {
        // Returns null while the fragment has no context, such as after it detaches. Otherwise
        // the cached wrapper is returned.
        if (super.getContext() == null) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
}
