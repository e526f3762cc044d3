package tw.com.obvarel.obvarel.ui.category;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import dagger.hilt.android.internal.lifecycle.a_2;
import dagger.hilt.android.internal.managers.f_2;

import l5.b_2;
import l5.c_2;
import l5.d_2;

import tw.com.obvarel.obvarel.ui.base.BaseFragment2;

/**
 * Base for CategoryManagerFragment. inject() casts this object to that type, so other subclasses
 * fail there.
 */
public abstract class Hilt_CategoryLayoutFragmentB extends BaseFragment2 implements b_2 {

    private ContextWrapper componentContext;

    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_CategoryLayoutFragmentB(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Wraps the fragment's context once it is attached. */
    private void initComponentContext() {
        // Built once from the base context seen on the first call, then reused.
        if (componentContext == null) {
            componentContext = f_2.b(super.z(), this);
        }
    }

    @Override
    public void C0(Activity activity) {
        super.C0(activity);
        // Passes on the first attach or a reattach to the same activity. The message rules out
        // retained fragments.
        c_2.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The wrapper is set up before inject(), so injection always finds it in place.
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
    public final f_2 getComponentManager() {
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
     * Creates a new {@link f_2} for this Fragment.
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Injects this fragment, only once.
     */
    @SuppressWarnings("unused")
    protected void inject() {
        // The flag is raised first, so repeated attach calls inject at most once.
        if (!injected) {
            injected = true;
            ((CategoryFragmentInjectorC) h()).injectFragment((CategoryManagerFragment) d_2.a(this));
        }
    }

    @Override
    public LayoutInflater P0(Bundle savedInstanceState) {
        // The inflater is created over the value f_2.c returns, not over super's inflater
        // directly.
        return LayoutInflater.from(f_2.c(super.P0(savedInstanceState), this));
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
        // Null only if both the base context and the wrapper are absent. Otherwise the wrapper is
        // created if needed and returned.
        if (super.z() == null && componentContext == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
