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
 * Base for NoteFragment, injected through NoteFragmentInjector. The cast in inject() requires the
 * concrete object to be a NoteFragment.
 */
public abstract class Hilt_FinancialProductsFragmentC extends BaseFragment2 implements b_2 {

    private ContextWrapper componentContext;

    private volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_FinancialProductsFragmentC(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Wraps the fragment's context once it is attached. */
    private void initComponentContext() {
        if (componentContext == null) {
            // Created only once, so it always wraps the base context from the first call.
            componentContext = dagger.hilt.android.internal.managers.f_2.b(super.z(), this);
        }
    }

    @Override
    public void C0(Activity activity) {
        super.C0(activity);
        // Passes on the first attach, or when the wrapper's base is this same activity. The
        // message says these fragments must not be retained.
        c_2.c(
                componentContext == null || dagger.hilt.android.internal.managers.f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The wrapper is set up before injecting, so it is present whichever attach path runs.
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
        // Set before the call, so a repeated attach does not inject again, even after the first
        // injection failed.
        if (!injected) {
            injected = true;
            ((NoteFragmentInjector) h()).injectFragment((NoteFragment) d_2.a(this));
        }
    }

    @Override
    public LayoutInflater P0(Bundle savedInstanceState) {
        // The inflater is created from the value f_2.c returns, not directly from super's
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
        // Null only while there is no base context and no wrapper. After the first wrap, the
        // wrapper keeps being returned.
        if (super.z() == null && componentContext == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
