package tw.com.obvarel.obvarel.ui.financialproducts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import l5.b_2;
import l5.c_2;
import l5.d_2;

import tw.com.obvarel.obvarel.ui.base.BaseFragment2;

/**
 * Only ExchangeRateFragment may extend this, because injection casts this instance to that type.
 */
public abstract class Hilt_ExchangeRateFragment extends BaseFragment2 implements b_2 {
    /**
     * Volatile so a thread that skips the lock still sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;

    private boolean injected = false;

    Hilt_ExchangeRateFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Uses super.z(), not z(), because z() calls back into this method.
            componentContext = FragmentComponentManager.createContextWrapper(super.z(), this);
        }
    }

    @Override
    public void C0(Activity activity) {
        super.C0(activity);
        // True on the first attach or on re-attach to the same activity. A retained fragment moved
        // to a new activity fails it.
        c_2.c(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void D0(Context context) {
        super.D0(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    /**
     * Returns a {@link LayoutInflater} whose context is wrapped by the component manager,
     * so views inflated by this fragment get the component context.
     */
    @Override
    public LayoutInflater P0(Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.P0(savedInstanceState), this));
    }

    /**
     * Returns the component context, or null while the fragment is not attached.
     */
    @Override
    public Context z() {
        // Once componentContext is set, it is returned even after super.z() yields null.
        if (super.z() == null && componentContext == null) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The lock and the second null check make createComponentManager run at most once per
            // instance.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Injects the concrete fragment once, on its first attach.
    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so C0 and D0 both firing still inject once. If injection
            // throws, it is never retried.
            injected = true;
            ((FinancialProductsFragmentInjectorC) h()).injectFragment((ExchangeRateFragment) d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory o() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.o());
    }
}
