package tw.com.obvarel.obvarel.ui.investment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

/**
 * Abstract base that gives the fragment a component-aware context and injects it once on attach,
 * as InvestmentCountsFragment.
 */
public abstract class Hilt_InvestmentCountsFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /** The context wrapper returned by getContext(). */
    private ContextWrapper componentContext;
    /** The component manager responsible for creating the Component. */
    private volatile FragmentComponentManager componentManager;
    /** A lock guard for lazy-loading of the component manager. */
    private final Object componentManagerLock = new Object();

    /**
     * Both onAttach overloads call injectOnce, so without this flag a single attach could inject
     * twice.
     */
    private boolean injected = false;

    Hilt_InvestmentCountsFragment(int layoutId) {
        super(layoutId);
    }

    // Wraps the fragment's base context once, on first use.
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // Passes on the first attach, when no wrapper exists yet, or on a reattach to the same
        // activity.
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the default view model factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, including after detach.
        if (super.getContext() == null) {
            return null;
        }

        ensureComponentContext();
        return componentContext;
    }

    /**
     * Gets the ComponentManager which manages this Fragment's Component.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking. The volatile field lets a thread reading outside the lock
            // see a fully built manager.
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

    // Injects this fragment through the generated component, only once.
    protected void injectOnce() {
        if(!injected){
            // Set before injecting, so a later attach will not retry an inject that threw.
            injected = true;
            // Throws ClassCastException if the generated component does not implement this
            // injector.
            ((InvestmentCountsFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get the component-aware context rather than the plain host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
