/*
 * Base class for VipActivity that injects its dependencies when the activity's context becomes
 * available. It does this by casting its activity component to VipActivityInjector. The component
 * manager is created on first use under a lock and shared by generatedComponent and inject. The
 * injected flag keeps injection to a single run even if the callback repeats. The default view
 * model factory is replaced by Hilt's activity factory, wrapped around BaseActivity's.
 */
package tw.com.obvarel.obvarel.ui.vip;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

public abstract class Hilt_VipActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * Volatile so a thread taking the unlocked path in getComponentManager sees a fully constructed
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_VipActivity() {
    super();

    _init();
  }

  private void _init() {
    // Deferred to this callback because the constructor runs before the activity has a context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked creation: no lock once the manager exists, and the inner check stops
    // concurrent callers from building two.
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
   * Creates the component manager. This method can be overridden to change the behavior of the
   * component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /** Injects this activity once, through its component. */
  protected void inject() {
    if (!injected) {
      // The flag is set first, so later callbacks are no-ops even if this injection throws.
      injected = true;
      VipActivityInjector injector = (VipActivityInjector) generatedComponent();
      injector.injectVipActivity((VipActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
