package tw.com.obvarel.obvarel.ui.financialproducts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import dagger.hilt.android.internal.lifecycle.a_2;

import l5.b_2;
import l5.c_2;
import l5.d_2;

import tw.com.obvarel.obvarel.ui.base.BaseFragment2;

/**
 * Base for AddReminderListFragment. inject() casts this object to that type, so other subclasses
 * fail there.
 */
public abstract class Hilt_FinancialProductsFragmentB extends BaseFragment2 implements b_2 {

    private ContextWrapper componentContext;

    private volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_FinancialProductsFragmentB(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Wraps the fragment's context once it is attached. */
    private void initComponentContext() {
        if (componentContext == null) {
            // Built once from whatever base context the first call sees, then reused.
            componentContext = dagger.hilt.android.internal.managers.f_2.b(super.z(), this);
        }
    }

    @Override
    public void C0(Activity activity) {
        super.C0(activity);
        // Holds on the first attach, or on a reattach whose wrapper base is this same activity.
        // The message says retained fragments are not supported.
        c_2.c(
                componentContext == null || dagger.hilt.android.internal.managers.f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The wrapper is set up ahead of inject(), so both attach paths inject with it already
        // present.
        initComponentContext();
        inject();
    }

    @Override
    public void D0(Context context) {
        super.D0(context);
        initComponentContext();
        inject();
    }

    /**
     * Lazily creates and returns the component manager of this fragment.
     */
    @SuppressWarnings("unused")
    public final dagger.hilt.android.internal.managers.f_2 getComponentManager() {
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
     * Creates a new {@link dagger.hilt.android.internal.managers.f_2} for this Fragment.
     */
    protected dagger.hilt.android.internal.managers.f_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.f_2(this);
    }

    /**
     * Injects this fragment, only once.
     */
    @SuppressWarnings("unused")
    protected void inject() {
        // The flag is set first, so injection happens at most once per instance, even if the first
        // attempt threw.
        if (!injected) {
            injected = true;
            ((FinancialProductsFragmentInjectorD) h()).injectFragment((AddReminderListFragment) d_2.a(this));
        }
    }

    @Override
    public LayoutInflater P0(Bundle savedInstanceState) {
        // The inflater is built over the value f_2.c returns for this fragment, not over super's
        // inflater.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.f_2.c(super.P0(savedInstanceState), this));
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    @Override
    public r0_2.b_2 o() {
        return a_2.b(
                this,
                super.o());
    }

    @Override
    public Context z() {
        // Null only when both the base context and the wrapper are missing. Otherwise the wrapper
        // is created if needed and returned.
        if (super.z() == null && componentContext == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
