/*
 * Wires Hilt injection into a user info edit fragment. On attach the host context is wrapped, and
 * the fragment's members are then injected once through a component held by a
 * FragmentComponentManager, which is created on first use under a lock. getContext and the layout
 * inflater expose wrapped contexts so lookups from this fragment reach its component. View models
 * are produced by Hilt's fragment factory. Because the wrapper and injection flag survive detach,
 * re-attaching is only accepted for the same activity.
 */
package tw.com.obvarel.obvarel.ui.main.profile;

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

public abstract class Hilt_UserInfoEditFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in getComponentManager cannot observe a partly built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Once true it stays true, so injection happens at most once even across re-attach.
     */
    private boolean injected = false;
    Hilt_UserInfoEditFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The kept wrapper, if any, must lead back to this exact activity; a different host fails
        // the state check.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        attachComponentContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachComponentContext();
        // Wrap, then inject, matching the Activity overload minus the host check.
        injectOnce();
    }
    public final FragmentComponentManager getComponentManager() {
        // Outer check avoids the lock after creation, and the inner check keeps concurrent first
        // callers from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void attachComponentContext() {
        // Only the first call wraps. Callers reach it after super.onAttach or a non-null host
        // context, so there is a context to wrap.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    protected void injectOnce() {
        if (!injected) {
            // Marking before injecting makes any repeated or re-entrant call a no-op.
            injected = true;
            ((UserInfoEditFragmentInjector) generatedComponent()).injectFragment(
                    (UserInfoEditFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the superclass inflater so views inflated here see this fragment's
        // component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is supplied to Hilt's fragment factory along with this fragment.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, including after detach.
        if (super.getContext() == null) {
            return null;
        }
        // A non-null host context means attached; the wrapper is created here if the attach
        // callbacks have not created it yet.
        attachComponentContext();
        return componentContext;
    }
}
