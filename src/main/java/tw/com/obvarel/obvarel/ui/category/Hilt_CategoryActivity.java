package tw.com.obvarel.obvarel.ui.category;

import android.content.Context;

import androidx.lifecycle.r0_2;

import l5.b_2;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

/**
 * Base for CategoryActivity. inject() casts this object to CategoryActivity, so any other subclass
 * fails there.
 */
public abstract class Hilt_CategoryActivity extends BaseActivity implements b_2 {

    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_CategoryActivity() {
        super();

        // Registered in the constructor so the callback is in place before any context is
        // delivered, and injection cannot be missed.
        registerInjectCallback();
    }

    /**
     * Injects the dependencies as soon as a context is available.
     */
    private void registerInjectCallback() {
        x(new a.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Lazily creates and returns the component manager of this activity.
     */
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the second check stops two threads from each creating one.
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
     * Creates a new component manager for this activity.
     */
    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    /**
     * Injects this activity, only once.
     */
    @SuppressWarnings("unused")
    protected void inject() {
        // The flag is set before the call, so a repeated callback never injects twice, even if the
        // first injection threw.
        if (!injected) {
            injected = true;
            ((CategoryActivityInjector) h()).injectActivity((CategoryActivity) l5.d_2.a(this));
        }
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    @Override
    public r0_2.b_2 o() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(
                this,
                super.o());
    }
}
