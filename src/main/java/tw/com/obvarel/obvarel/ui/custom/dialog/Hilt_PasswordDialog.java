/*
 * Connects PasswordDialog to Hilt injection. Attaching the dialog wraps the host context once and
 * calls inject(). inject() takes the component from a lazily created FragmentComponentManager,
 * casts it to PasswordDialogInjector and injects this object cast to PasswordDialog. getContext
 * returns that wrapper, and onGetLayoutInflater builds its inflater over a fresh wrapper. Default
 * ViewModels come from Hilt's fragment factory, which wraps the superclass factory.
 */
package tw.com.obvarel.obvarel.ui.custom.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Extends androidx.fragment.app.DialogFragment directly and takes no layout id. inject() expects a
 * PasswordDialog.
 */
public abstract class Hilt_PasswordDialog extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager {

    /**
     * Set once from the first host context and not cleared on detach, which is what the
     * onAttach(Activity) check relies on.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so that the double-checked locking in getComponentManager is valid across threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Keeps injection to one run even though both onAttach overloads call inject().
     */
    private boolean injected = false;

    Hilt_PasswordDialog() {
        // Nothing is injected in the constructor because no context exists yet; onAttach does the
        // injection.
        super();
    }

    /** Wraps the fragment's context once it is attached. */
    private void initComponentContext() {
        if (componentContext == null) {
            // Reads super.getContext() so that the overridden getContext() is not re-entered.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A dialog re-attached to another activity fails here: the stored wrapper still resolves
        // to the first activity, so the comparison with the new one is false.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The context is wrapped before injection so the component can use it.
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // If the onAttach(Activity) overload already ran, both calls below return without doing
        // anything.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    /**
     * Lazily creates and returns the component manager of this fragment.
     */
    @SuppressWarnings("unused")
    public final FragmentComponentManager getComponentManager() {
        // The unlocked check avoids synchronization after creation, and the locked check stops a
        // race from building two managers.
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
     * Creates a new {@link FragmentComponentManager} for this Fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        // Invoked at most once per dialog by getComponentManager; a subclass override replaces the
        // manager used by generatedComponent().
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this dialog, only once.
     */
    @SuppressWarnings("unused")
    protected void inject() {
        if (!injected) {
            // Set before the injector runs, so re-entrant or repeated calls skip it; an exception
            // leaves injection unfinished and it is not retried.
            injected = true;
            ((PasswordDialogInjector) generatedComponent()).injectFragment((PasswordDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * This wrapper comes from a new createContextWrapper call on each request, separate from
     * componentContext.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The dialog's inflater is built over the value FragmentComponentManager.createContextWrapper returns.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        // The component manager is built on demand here if nothing has created it yet.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Combines this dialog with the superclass factory through DefaultViewModelFactories for
        // ViewModels requested without their own factory.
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
        // Creates the wrapper on demand if getContext is reached during attachment, before the
        // onAttach overloads have created it.
        initComponentContext();
        return componentContext;
    }
}
