/*
 * Wires BuildAccountActivity into Hilt's activity component. The constructor registers a listener,
 * so inject runs as soon as the activity's context becomes available. inject casts the component,
 * obtained from a lazily built ActivityComponentManager, to BuildAccountActivityInjector and
 * injects this instance once. getDefaultViewModelProviderFactory wraps the superclass factory for
 * Hilt.
 */
package tw.com.obvarel.obvarel.ui.build_account;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

public abstract class Hilt_BuildAccountActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile for the unlocked first read in getComponentManager; creation itself happens under
     * componentManagerLock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_BuildAccountActivity() {
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking, so at most one manager is ever created even when threads race on
        // the first call.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a repeated context-available callback, or a throw during
            // injection, never leads to a second injection.
            injected = true;
            ((BuildAccountActivityInjector) generatedComponent()).injectBuildAccountActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed over as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
