/*
 * Connects BuildCashAccountFragment to Hilt's fragment component. On attach, the superclass
 * attaches first, then one ContextWrapper is built around the host context and member injection
 * runs once through BuildCashAccountFragmentInjector. generatedComponent reaches the component
 * through a FragmentComponentManager that getComponentManager builds lazily under a lock.
 * getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory all wrap the superclass
 * results, so code inside the fragment sees its component.
 */
package tw.com.obvarel.obvarel.ui.build_account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

public abstract class Hilt_BuildCashAccountFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_BuildCashAccountFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        // The wrapper comes from super.getContext() at first use. It is kept even if super.getContext() changes
        // later.
        if (componentContext == null) {
            componentContext =
                    dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A wrapper from an earlier attach must point at the activity passed now; a different
        // activity makes checkState throw.
        Preconditions.checkState(
                contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Follows super.onAttach, so super.getContext() is already set when the wrapper is built.
        ensureComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked locking: after the first creation the lock is skipped, and the inner
        // check stops two racing threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Only the first onAttach(Activity) or onAttach(Context) call injects. The flag is set before the cast, so a throw is
            // not retried.
            injected = true;
            ((BuildCashAccountFragmentInjector) generatedComponent()).injectBuildCashAccountFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, including after detach.
        if (super.getContext() == null) {
            return null;
        }
        ensureComponentContext();
        // Hands out the wrapper rather than the raw host context, so lookups through getContext
        // reach this fragment's component.
        return componentContext;
    }
}
