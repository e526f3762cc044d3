/*
 * Base activity that connects CategoryActivity to Hilt injection. The constructor registers a
 * context-available listener that calls inject(). inject() takes the component from a lazily built
 * ActivityComponentManager, casts it to CategoryActivityInjector and passes in this object cast to
 * CategoryActivity. The injected flag limits this to one run per instance. The default ViewModel
 * factory is replaced by Hilt's activity factory, which wraps the superclass factory.
 */
package tw.com.obvarel.obvarel.ui.category;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

public abstract class Hilt_CategoryActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile so that the double-checked locking in getComponentManager lets other threads see a
     * fully built manager without taking the lock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set by inject() before the injector is called and never reset, so later listener callbacks
     * or direct inject() calls do nothing.
     */
    private boolean injected = false;

    Hilt_CategoryActivity() {
        super();

        // The listener must be registered in the constructor so that it is in place before the
        // activity receives its context; registering it later could miss that event and leave the
        // fields uninjected.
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
        // Double-checked locking: the outer check avoids locking once the manager exists, and the
        // inner check stops two threads that both saw null from each creating a manager.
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
        // getComponentManager calls this at most once per activity. Overriding it changes which
        // manager generatedComponent() reads from.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Injects this activity, only once.
     */
    @SuppressWarnings("unused")
    protected void inject() {
        if (!injected) {
            // The flag is raised before the call, so a re-entrant inject() during injection
            // returns immediately; if injectActivity throws, the flag stays true and injection is
            // not retried.
            injected = true;
            ((CategoryActivityInjector) generatedComponent()).injectActivity((CategoryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so the first call here creates the manager if the
        // inject listener has not already done so.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this activity and the superclass's default factory to DefaultViewModelFactories,
        // so ViewModels requested without an explicit factory use the returned factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
