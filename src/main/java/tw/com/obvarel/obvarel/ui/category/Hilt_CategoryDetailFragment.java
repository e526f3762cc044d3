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

/**
 * Base for CategoryDetailFragment. The layout id goes to BaseFragment unchanged, and inject()
 * casts to CategoryDetailFragment.
 */
public abstract class Hilt_CategoryDetailFragment extends BaseFragment implements GeneratedComponentManager {

    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_CategoryDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Wraps the fragment's context once it is attached. */
    private void initComponentContext() {
        // Built once from the base context seen on the first call, then reused.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on the first attach, or when the existing wrapper was built over this same
        // activity. The message says these fragments must not be retained.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The wrapper is created before inject(), so it exists whenever injection runs on either
        // attach path.
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    /**
     * Lazily creates and returns the component manager of this fragment.
     */
    @SuppressWarnings("unused")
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
     * Creates a new {@link FragmentComponentManager} for this Fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment, only once.
     */
    @SuppressWarnings("unused")
    protected void inject() {
        // Set before the call, so a second attach never injects again, even after a failed first
        // injection.
        if (!injected) {
            injected = true;
            ((CategoryDetailFragmentInjector) generatedComponent()).injectFragment((CategoryDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater comes from the value FragmentComponentManager.createContextWrapper returns, not from the plain inflater from super.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null whenever there is no base context, i.e. while detached. Otherwise the
        // wrapper is returned.
        if (super.getContext() == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
