package tw.com.obvarel.obvarel.ui.custom.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import dagger.hilt.android.internal.lifecycle.a_2;
import dagger.hilt.android.internal.managers.f_2;

import l5.b_2;

/**
 * Extends androidx.fragment.app.d_2 directly and takes no layout id. inject() expects a
 * PasswordDialog.
 */
public abstract class Hilt_CustomDialogFragment extends androidx.fragment.app.d_2 implements b_2 {

    private ContextWrapper componentContext;

    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_CustomDialogFragment() {
        super();
    }

    /** Wraps the fragment's context once it is attached. */
    private void initComponentContext() {
        // Built once from the base context seen first, then reused for this dialog.
        if (componentContext == null) {
            componentContext = f_2.b(super.z(), this);
        }
    }

    @Override
    public void C0(Activity activity) {
        super.C0(activity);
        // Holds on the first attach, or when the wrapper's base is this same activity. The message
        // says retained instances are not supported.
        l5.c_2.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The wrapper is created before injecting, so it exists on both attach paths.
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
     * Injects this dialog, only once.
     */
    @SuppressWarnings("unused")
    protected void inject() {
        // Set first, so several attach calls inject at most once, even after a failure.
        if (!injected) {
            injected = true;
            ((CustomDialogInjector) h()).injectFragment((PasswordDialog) l5.d_2.a(this));
        }
    }

    @Override
    public LayoutInflater P0(Bundle savedInstanceState) {
        // The dialog's inflater is built over the value f_2.c returns.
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
        // Null only when there is neither a base context nor a wrapper. Otherwise the wrapper is
        // returned.
        if (super.z() == null && componentContext == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
