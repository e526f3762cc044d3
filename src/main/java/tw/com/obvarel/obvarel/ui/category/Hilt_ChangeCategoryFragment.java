/*
 * Base fragment that connects ChangeCategoryFragment to Hilt injection. Both onAttach overloads
 * wrap the host context once and then call inject(). inject() casts the component from a lazily
 * created FragmentComponentManager to ChangeCategoryFragmentInjector and passes this fragment as a
 * ChangeCategoryFragment. The context returned by getContext and the context behind the layout
 * inflater are Hilt wrappers. The default ViewModel factory is routed through Hilt's fragment
 * factory.
 */
package tw.com.obvarel.obvarel.ui.category;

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

public abstract class Hilt_ChangeCategoryFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Created once from the first host context and never reset; the attach-time check compares the
     * new activity against this wrapper.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile field read without a lock on the fast path of getComponentManager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Prevents a second injection when both onAttach overloads run or the fragment is attached
     * again.
     */
    private boolean injected = false;

    Hilt_ChangeCategoryFragment(int contentLayoutId) {
        // The layout id goes to BaseFragment; injection waits until onAttach, when a host context
        // exists.
        super(contentLayoutId);
    }

    /** Wraps the fragment's context once it is attached. */
    private void initComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() because the overridden getContext() would call back into
            // this method or return null.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stops a retained instance from being attached to a new activity: the wrapper still
        // resolves to the old activity, so the check fails.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The wrapper is built before injection so that the component can reach a context while it
        // injects.
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Calling initComponentContext and inject again is harmless if the onAttach(Activity)
        // overload has already run them.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    /**
     * Lazily creates and returns the component manager of this fragment.
     */
    @SuppressWarnings("unused")
    public final FragmentComponentManager getComponentManager() {
        // First check without the lock, second check under it, so exactly one manager is created
        // even when threads race.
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
        // Called at most once per fragment, from getComponentManager.
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment, only once.
     */
    @SuppressWarnings("unused")
    protected void inject() {
        if (!injected) {
            // Raising the flag first makes a re-entrant call a no-op; an injection that throws
            // leaves the flag set.
            injected = true;
            ((ChangeCategoryFragmentInjector) generatedComponent()).injectFragment((ChangeCategoryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Every inflater request gets a fresh createContextWrapper call over super's inflater;
     * componentContext is not reused.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is built over the value FragmentComponentManager.createContextWrapper returns for this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        // Creates the component manager on first use when injection has not happened yet.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory for ViewModels requested
        // without an explicit factory.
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
        // Builds the wrapper lazily if getContext is called during attachment, before onAttach has
        // wrapped the context.
        initComponentContext();
        return componentContext;
    }
}
