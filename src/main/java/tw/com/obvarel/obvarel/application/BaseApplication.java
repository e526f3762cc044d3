/*
 * Application base that holds the app-wide Hilt component and injects itself into it at startup.
 * ApplicationComponentManager calls the supplier on the first generatedComponent request and
 * builds the component with this application as its context module.
 */
package tw.com.obvarel.obvarel.application;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class BaseApplication extends MultiDexApplication implements dagger.hilt.internal.GeneratedComponentManager {

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return SingletonComponent.builder()
                                    .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
                                    .build();
                        }
                    });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Injection runs before super.onCreate, so injected fields are ready for later startup code.
     * An override that skips super leaves them unset, and the cast throws ClassCastException if
     * the component lacks BasicApplicationInjector.
     */
    @CallSuper
    @Override
    public void onCreate() {
        ((BasicApplicationInjector) generatedComponent())
                .inject(
                        dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        super.onCreate();
    }

}
