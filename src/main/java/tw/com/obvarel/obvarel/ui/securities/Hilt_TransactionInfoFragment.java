/*
 * Connects Hilt dependency injection to a BaseFragment's attach lifecycle. Each onAttach calls
 * super, wraps the host context through ensureComponentContext, and then runs injectIfNeeded,
 * which casts the component from a FragmentComponentManager created on first use and calls
 * injectFragment. Contexts from getContext and onGetLayoutInflater are wrapped around this
 * fragment, and the default ViewModel factory is Hilt's fragment factory. Both componentContext
 * and the injected flag are kept forever, so reattaching neither rewraps the context nor
 * reinjects.
 */
package tw.com.obvarel.obvarel.ui.securities;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

/**
 * Injection runs on first attach. generatedComponent() must implement TransactionInfoFragmentInjector and
 * UnsafeCasts.unsafeCast(this) must yield a TransactionInfoFragment, or the casts throw.
 */
public abstract class Hilt_TransactionInfoFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Lazily built wrapper of the host context; it is never cleared, so it is reused on every
     * later attach.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile lets getComponentManager read it without the lock and still see a fully initialized
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set to true before injectFragment, so a failed or repeated attach never injects twice.
     */
    private boolean injected = false;

    Hilt_TransactionInfoFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Requires super.getContext() to be non-null, which holds after super.onAttach or
            // behind getContext's null check.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on first attach, or when FragmentComponentManager.findActivity of the existing wrapper is this
        // activity.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Placed after the activity check, so a host mismatch throws before wrapping or injection.
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // No activity comparison on this path; an already built wrapper is kept.
        ensureComponentContext();
        injectIfNeeded();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked test is the fast path, and the locked test prevents
        // two threads that both saw null from each creating a manager.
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
     * Subclasses can override this; it is called at most once, while componentManagerLock is held.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((TransactionInfoFragmentInjector) generatedComponent())
                    .injectFragment((TransactionInfoFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the superclass inflater so that every view this fragment inflates gets a context
        // bound to it.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        // The manager is built on the first call and the same instance is used on every call
        // after.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the superclass default factory to
        // DefaultViewModelFactories.getFragmentFactory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, including after detach.
        if (super.getContext() == null) {
            return null;
        }
        ensureComponentContext();
        // An attached fragment returns the wrapper, which is built here if getContext comes before
        // onAttach has created it.
        return componentContext;
    }
}
