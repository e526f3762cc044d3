package tw.com.obvarel.obvarel.ui.build_account.auth;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

/**
 * Hilt base fragment that injects through AgreeAuthSyncFragmentInjector on first attach. The value
 * passed to inject must be an AgreeAuthSyncFragment, or the cast throws during attach.
 */
public abstract class Hilt_AgreeAuthSyncFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * The ContextWrapper for the {@link FragmentComponentManager}.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so the unlocked first check in getComponentManager never sees a partly built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only subclasses in this package can extend it.
     */
    Hilt_AgreeAuthSyncFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The wrapper is made once and kept. A later attach never replaces it.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on the first attach, or when the existing wrapper still leads to
        // this same activity.
        ContextWrapper wrappedContext = componentContext;
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }
    /**
     * Returns the {@link FragmentComponentManager} created by this Fragment. If
     * the {@link FragmentComponentManager} has not yet been created, then it is created and stored.
     */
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
    /**
     * Creates a new component manager {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    /**
     * Inject the Fragment when it is attached.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // Both onAttach overloads call this, so the flag limits injection to one run per
            // instance. It is set first, so a failed injection is not retried.
            injected = true;
            ((AgreeAuthSyncFragmentInjector) generatedComponent()).inject((AgreeAuthSyncFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, including after detach.
        if (super.getContext() == null) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }
}
