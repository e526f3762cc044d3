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
 * Fragment base built from a layout id. It holds one lazily made component context and one
 * component manager, and injects its members at most once.
 */
public abstract class HiltAccountInfoFragment extends BaseFragment2 implements l5.b_2 {
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    HiltAccountInfoFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        // The wrapper is built from super.z() as it is at first use. Later changes to super.z()
        // are never picked up.
        if (componentContext == null) {
            componentContext =
                    dagger.hilt.android.internal.managers.f_2.b(super.z(), this);
        }
    }

    @Override
    public void C0(Activity activity) {
        super.C0(activity);
        // This is read before ensureComponentContext(), which would make it non-null. The
        // condition holds on first attach, or when the saved wrapper belongs to this same
        // activity.
        ContextWrapper contextWrapper = componentContext;
        c_2.c(
                contextWrapper == null || dagger.hilt.android.internal.managers.f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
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
        // Double-checked locking. The volatile field makes a manager built on one thread visible
        // to the others.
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
            // Set before injecting, so later calls from C0 or D0 skip injection even if the cast
            // below throws.
            injected = true;
            ((AccountFragmentInjector) h()).inject(d_2.a(this));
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
        // Returns null only before any wrapper exists. Once built, the wrapper is returned even if
        // super.z() later returns null.
        if (super.z() == null && componentContext == null) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }
}
