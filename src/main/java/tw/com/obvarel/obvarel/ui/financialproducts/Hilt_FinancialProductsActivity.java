/*
 * Base activity that connects FinancialProductsActivity to Hilt injection. The constructor adds a
 * context-available listener whose callback calls inject(). inject() casts the component of a
 * lazily built ActivityComponentManager to FinancialProductsActivityInjector and injects this
 * activity into it. The injected flag limits injection to one run per instance. ViewModels
 * requested without an explicit factory come from Hilt's activity factory, which wraps the
 * superclass default.
 */
package tw.com.obvarel.obvarel.ui.financialproducts;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

public abstract class Hilt_FinancialProductsActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile, so the unlocked read in getComponentManager sees a completely constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Raised by the first inject() and never cleared, which makes any later call a no-op.
     */
    private boolean injected = false;

    Hilt_FinancialProductsActivity() {
        super();

        // The listener has to be registered here, before the activity gets a context; registering
        // it after that point would miss the event and skip injection.
        registerInjectCallback();
    }

    /**
     * Injects the dependencies as soon as a context is available.
     */
    private void registerInjectCallback() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Lazily creates and returns the component manager of this activity.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The outer check skips locking once the manager exists; the inner check stops a second
        // creation when two threads race.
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
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        // getComponentManager calls this at most once; an override supplies the manager that
        // generatedComponent() reads from.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Injects this activity, only once.
     */
    @SuppressWarnings("unused")
    protected void inject() {
        if (!injected) {
            // Set before the injector call, so a re-entrant call returns immediately and a failed
            // injection is not retried.
            injected = true;
            ((FinancialProductsActivityInjector) generatedComponent()).inject((FinancialProductsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Through getComponentManager, so this call creates the manager if the inject listener has
        // not yet done so.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Combines this activity with the superclass default factory through
        // DefaultViewModelFactories.getActivityFactory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
