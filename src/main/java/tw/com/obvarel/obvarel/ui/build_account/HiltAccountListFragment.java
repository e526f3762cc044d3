package tw.com.obvarel.obvarel.ui.build_account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import l5.c_2;
import l5.d_2;

import tw.com.obvarel.obvarel.ui.base.BaseFragment2;

/**
 * Fragment base built from a layout id. It keeps one component context and one component manager
 * per instance, and injects its members at most once.
 */
public abstract class HiltAccountListFragment extends BaseFragment2 implements l5.b_2 {
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    HiltAccountListFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        // The wrapper is made once from super.z() at that time. It is not rebuilt if super.z()
        // changes.
        if (componentContext == null) {
            componentContext =
                    dagger.hilt.android.internal.managers.f_2.b(super.z(), this);
        }
    }

    @Override
    public void C0(Activity activity) {
        super.C0(activity);
        // Read before ensureComponentContext(), because afterwards it is never null. The condition
        // passes on first attach, or when the saved wrapper belongs to this activity.
        ContextWrapper contextWrapper = componentContext;
        c_2.c(
                contextWrapper == null || dagger.hilt.android.internal.managers.f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public void D0(Context context) {
        super.D0(context);
        ensureComponentContext();
        inject();
    }

    public final dagger.hilt.android.internal.managers.f_2 getComponentManager() {
        // Double-checked locking. The volatile field lets other threads see a fully built manager.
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

    protected void inject() {
        if (!injected) {
            // The component must implement AccountListFragmentInjector. The flag is set first, so
            // a failed cast or injection is not retried.
            injected = true;
            ((AccountListFragmentInjector) h()).injectAccountListFragment(d_2.a(this));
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
        // Null only before any wrapper exists. Once built, the wrapper is returned even if
        // super.z() later returns null.
        if (super.z() == null && componentContext == null) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }
}
