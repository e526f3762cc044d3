/*
 * Base class for UndecidedActivity that injects its dependencies once the activity's context
 * becomes available. It casts its activity component to UndecidedActivityInjector to do the
 * injection. The component manager is built on first use under a lock, and both generatedComponent
 * and inject share it. The injected flag limits injection to one run even if the callback fires
 * again. The default view model factory is swapped for Hilt's activity factory, which wraps the
 * one BaseActivity returns.
 */
package tw.com.obvarel.obvarel.ui.undecided;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

public abstract class Hilt_UndecidedActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Volatile so the unlocked first check in getComponentManager sees a manager that another thread
   * has fully published.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_UndecidedActivity() {
    super();

    _init();
  }

  private void _init() {
    // Injection waits for this callback rather than running in the constructor, where the activity
    // has no context yet.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked creation: the common path skips the lock, and the second check inside it
    // stops two threads from each building a manager.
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
      // The flag is set before injecting, so a repeated callback does nothing, even after an
      // injection that threw.
      injected = true;
      UndecidedActivityInjector injector = (UndecidedActivityInjector) generatedComponent();
      injector.injectUndecidedActivity((UndecidedActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
