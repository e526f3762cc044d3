package tw.com.obvarel.obvarel.ui.build_account;

import android.content.Context;

import androidx.lifecycle.r0_2;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

/**
 * Activity base that builds its component manager lazily and injects members at most once, from
 * the listener registered in the constructor.
 */
public abstract class Hilt_BuildAccountActivity extends BaseActivity implements l5.b_2 {
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_BuildAccountActivity() {
        // The listener ignores the context it receives and only calls inject(). inject() does
        // nothing after its first call.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        x(new a.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        // Double-checked locking on a volatile field, so a manager built on one thread is fully
        // visible to the others.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the cast and injection run, so if either throws, later calls
            // do not retry.
            injected = true;
            ((BuildAccountActivityInjector) h()).injectBuildAccountActivity(l5.d_2.a(this));
        }
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    @Override
    public r0_2.b_2 o() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.o());
    }
}
