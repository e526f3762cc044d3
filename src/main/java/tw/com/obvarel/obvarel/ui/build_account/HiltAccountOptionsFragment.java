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
public abstract class HiltAccountOptionsFragment extends BaseFragment2 implements l5.b_2 {
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    HiltAccountOptionsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        // Built once from super.z(). Later changes to super.z() leave the stored wrapper in place.
        if (componentContext == null) {
            componentContext =
                    dagger.hilt.android.internal.managers.f_2.b(super.z(), this);
        }
    }

    @Override
    public void C0(Activity activity) {
        super.C0(activity);
        // Taken before ensureComponentContext() sets the field. The condition is true on first
        // attach, or when the saved wrapper belongs to this same activity.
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
        // Double-checked locking on a volatile field, so a manager built on one thread is visible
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
            // Set before the cast and injection, so later C0 or D0 calls skip injection even if
            // this attempt throws.
            injected = true;
            ((AccountOptionsFragmentInjector) h()).injectAccountOptionsFragment(d_2.a(this));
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
        // Null only while both super.z() and the wrapper are missing. Once the wrapper exists, it
        // is returned unconditionally.
        if (super.z() == null && componentContext == null) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }
}
