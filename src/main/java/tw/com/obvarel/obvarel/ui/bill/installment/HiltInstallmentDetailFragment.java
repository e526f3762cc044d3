package tw.com.obvarel.obvarel.ui.bill.installment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tw.com.obvarel.obvarel.ui.base.BaseFragment2;

/**
 * injectFragment casts this fragment to InstallmentDetailFragment and h() to its injector, so
 * subclasses must match both.
 */
public abstract class HiltInstallmentDetailFragment extends BaseFragment2 implements l5.b_2 {


    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in getComponentManager never sees a half-built manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    HiltInstallmentDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager
                    .createContextWrapper(super.z(), this);
        }
    }

    @Override
    public void C0(Activity activity) {
        super.C0(activity);
        // Read before ensureComponentContext runs, so the check compares against the wrapper from
        // an earlier attach.
        ContextWrapper wrappedContext = componentContext;
        // The condition holds on a first attach. On a repeat, the activity must be the one found
        // from the existing wrapper, because the wrapper is never rebuilt.
        l5.c_2.c(
                wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager
                        .findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public void D0(Context context) {
        super.D0(context);
        ensureComponentContext();
        injectFragment();
    }

    /**
     * Returns the component manager of this fragment, creating it once under a lock.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check under the lock stops two threads that both saw null from each
                // creating a manager.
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
            // Set before inject, so a nested call during injection does not inject twice.
            injected = true;
            ((InstallmentDetailFragmentInjector) h())
                    .inject((InstallmentDetailFragment) l5.d_2.a(this));
        }
    }
    @Override
    public LayoutInflater P0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.P0(savedInstanceState);
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager
                .createContextWrapper(inflater, this));
    }

    // The component held by the component manager.
    @Override
    public final Object h() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory o() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super
                .o();
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }


    @Override
    public Context z() {
        // Without a base context and without a component context there is nothing to return.
        if (super.z() == null && componentContext == null) {
            return null;
        }
        // If super.z() is null but a wrapper exists, the old wrapper is returned as is.
        ensureComponentContext();
        return componentContext;
    }
}
