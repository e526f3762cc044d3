/*
 * Gives a BaseFragment subclass Hilt field injection and sends its context, layout inflater and
 * view-model factory through a Dagger fragment component. Attaching wraps the host context once,
 * verifies that a re-attach uses the same activity, then injects a single time via the component
 * of a lazily created manager.
 */
package tw.com.obvarel.obvarel.ui.bill.installment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

/**
 * injectFragment casts this fragment to InstallmentTrialCalFragment and generatedComponent() to its injector, so
 * subclasses must match both.
 */
public abstract class Hilt_InstallmentTrialCalFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {


    /**
     * Wrapper around the host context; null until ensureComponentContext first runs, never cleared
     * here.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so getComponentManager's double-checked creation publishes a fully constructed
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Turns true when injection begins and is never reset, so each instance is injected at most
     * once.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it; the layout id is passed to
     * BaseFragment unchanged.
     */
    Hilt_InstallmentTrialCalFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager
                    .createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // The first attach passes since there is no wrapper yet; a later attach must use the
        // activity the wrapper was made for, otherwise checkState throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager
                        .findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectFragment();
    }

    /**
     * This overload skips the activity check; if both run for one attach, the null check and the
     * injected flag turn the second pass into a no-op.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    /**
     * Returns the component manager of this fragment, creating it once under a lock.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Rechecked inside the lock so two threads that both saw null create only one manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. Sub-classes may override this to supply another one.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    // Injects this fragment only once.
    protected void injectFragment() {
        if (!injected) {
            // Set before inject is called, so any re-entrant or repeated call is ignored, even if
            // inject throws.
            injected = true;
            ((InstallmentTrialCalFragmentInjector) generatedComponent())
                    .inject((InstallmentTrialCalFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
    /**
     * Builds a fresh wrapper each call, so views inflated by this fragment get a context tied to
     * its component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager
                .createContextWrapper(inflater, this));
    }

    // The component held by the component manager.
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super
                .getDefaultViewModelProviderFactory();
        // The base class's default factory becomes the delegate of Hilt's fragment factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }


    @Override
    public Context getContext() {
        // Without a base context there is nothing to return.
        if (super.getContext() == null) {
            return null;
        }
        // With a base context, the wrapper is built once and returned.
        ensureComponentContext();
        return componentContext;
    }
}
