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
 * Base for AddRateReminderFragment. The layout id passes to BaseFragment2 unchanged, and inject()
 * casts to AddRateReminderFragment.
 */
public abstract class Hilt_FinancialProductsFragment extends BaseFragment2 implements b_2 {

    private ContextWrapper componentContext;

    private volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_FinancialProductsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Wraps the fragment's context once it is attached. */
    private void initComponentContext() {
        // Built only once, so later calls keep the base context from the first call.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.f_2.b(super.z(), this);
        }
    }

    @Override
    public void C0(Activity activity) {
        super.C0(activity);
        // True on the first attach, or when the existing wrapper was built over this same
        // activity. The message says retained fragments are not supported.
        c_2.c(
                componentContext == null || dagger.hilt.android.internal.managers.f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The wrapper is created before inject(), so injection never runs without it on either
        // attach path.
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
        // Raised before the call, so a second attach skips injection, including after a failed
        // first attempt.
        if (!injected) {
            injected = true;
            ((FinancialProductsFragmentInjector) h()).injectFragment((AddRateReminderFragment) d_2.a(this));
        }
    }

    @Override
    public LayoutInflater P0(Bundle savedInstanceState) {
        // The inflater comes from the value f_2.c returns rather than from the plain inflater from
        // super.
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
        // Returns null only when neither a base context nor a wrapper exists. Once built, the
        // wrapper is always returned.
        if (super.z() == null && componentContext == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
