package tw.com.obvarel.obvarel.ui.financialproducts;

import android.content.Context;

import androidx.lifecycle.r0_2;

import l5.b_2;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

/**
 * Base for FinancialProductsActivity. The cast in inject() fails for any other subclass.
 */
public abstract class Hilt_FinancialProductsActivity extends BaseActivity implements b_2 {

    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_FinancialProductsActivity() {
        super();

        // Registered during construction so the callback exists before the first context arrives
        // and no injection is skipped.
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
        // Double-checked locking. The volatile read avoids locking once the manager exists, and
        // the inner check prevents a second instance.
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
        // The flag goes up before the call, so repeated callbacks inject only once, even after a
        // failed first attempt.
        if (!injected) {
            injected = true;
            ((FinancialProductsActivityInjector) h()).inject((FinancialProductsActivity) l5.d_2.a(this));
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
