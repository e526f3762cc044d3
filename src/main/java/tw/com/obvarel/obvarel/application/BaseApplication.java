package tw.com.obvarel.obvarel.application;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import k5.a_2;

public abstract class BaseApplication extends MultiDexApplication implements l5.b_2 {

    /**
     * The supplier builds the component when it is first requested, passing this application to
     * the context module.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return DaggerAppComponent.builder()
                                    .applicationContextModule(new a_2(BaseApplication.this))
                                    .build();
                        }
                    });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    /**
     * Injection runs before super.onCreate, so injected fields are set before the base startup
     * code. Overrides must call this method, or injection is skipped.
     */
    @CallSuper
    @Override
    public void onCreate() {
        ((BasicApplicationInjector) h())
                .inject(
                        l5.d_2.a(this));
        super.onCreate();
    }

}
