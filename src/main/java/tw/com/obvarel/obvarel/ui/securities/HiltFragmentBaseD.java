package tw.com.obvarel.obvarel.ui.securities;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import tw.com.obvarel.obvarel.ui.base.BaseFragment2;

/**
 * Injection runs on first attach. h() must implement SecuritiesDetailFragmentInjector and
 * l5.d_2.a(this) must yield a SecuritiesTransactionFilterFragment, or the casts throw.
 */
public abstract class HiltFragmentBaseD extends BaseFragment2 implements l5.b_2 {

    private ContextWrapper componentContext;

    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built object.
     */
    private volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Both attach overloads call injectIfNeeded, and this flag keeps injection to once.
     */
    private boolean injected = false;

    HiltFragmentBaseD(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.f_2.b(super.z(), this);
        }
    }

    @Override
    public void C0(Activity activity) {
        super.C0(activity);
        // The condition holds on first attach, or when f_2.d of the existing wrapper is this
        // activity.
        l5.c_2.c(
                componentContext == null || dagger.hilt.android.internal.managers.f_2.d(componentContext) == activity,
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

    protected dagger.hilt.android.internal.managers.f_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.f_2(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before the call, so an inject that throws is never retried.
            injected = true;
            ((SecuritiesDetailFragmentInjector) h())
                    .inject((SecuritiesTransactionFilterFragment) l5.d_2.a(this));
        }
    }

    @Override
    public LayoutInflater P0(Bundle savedInstanceState) {
        return LayoutInflater.from(dagger.hilt.android.internal.managers.f_2.c(super.P0(savedInstanceState), this));
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    @Override
    public r0_2.b_2 o() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.o());
    }

    @Override
    public Context z() {
        // Null only when the base context and the wrapper are both null. An existing wrapper is
        // still returned after the base context becomes null.
        if (super.z() == null && componentContext == null) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }
}
