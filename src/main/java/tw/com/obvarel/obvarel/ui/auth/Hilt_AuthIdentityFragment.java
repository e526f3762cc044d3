/*
 * Base fragment whose members come from a Hilt-generated component. Each attach wraps the host
 * context in a component-aware ContextWrapper and then injects members a single time. A
 * FragmentComponentManager is built lazily under a lock and backs generatedComponent(), which
 * injectFragment casts to the injector interface. getContext and onGetLayoutInflater return
 * wrapped contexts, and the default ViewModel factory is swapped for Hilt's fragment factory, so
 * views and ViewModels resolve against this fragment's component.
 */
package tw.com.obvarel.obvarel.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

/**
 * Hilt base for AuthIdentityFragment only: injectFragment casts this to that type and injects
 * through AuthIdentityFragmentInjector.
 */
public abstract class Hilt_AuthIdentityFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Built from the first attached host context and then kept, so every getContext call while
     * attached returns this same wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in getComponentManager sees a manager fully built by
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    Hilt_AuthIdentityFragment(int layoutId) {
        super(layoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Members are injected only once, on the first attach.
    protected void injectFragment() {
        if (!this.injected) {
            // The flag is set before inject runs, so if inject throws, a later attach does not
            // retry it.
            this.injected = true;
            ((AuthIdentityFragmentInjector) generatedComponent()).inject((AuthIdentityFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Only a retained wrapper can disagree with the new activity; a first attach has no
        // wrapper yet and always passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // Reattaching to a second activity fails here instead of keeping a wrapper that still
        // points at the first activity.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the lock is taken only while the manager is still null, so
            // later calls skip synchronization.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, including after detach.
        if (super.getContext() == null) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }
}
