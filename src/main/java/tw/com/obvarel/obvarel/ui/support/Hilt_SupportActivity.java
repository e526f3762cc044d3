/*
 * Injects the activity through its Hilt activity component. The constructor registers a
 * context-available listener that calls inject, so injection waits until the activity has a
 * context rather than running during construction. inject gets the component from a lazily created
 * ActivityComponentManager and hands the activity to SupportActivityInjector. ViewModel creation
 * goes through Hilt's activity factory, with super's factory passed along as its delegate.
 */
package tw.com.obvarel.obvarel.ui.support;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

/** Base activity that injects itself through its component once a context is available. */
public abstract class Hilt_SupportActivity extends BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManager {

  /**
   * Created on the first getComponentManager call; volatile so the unlocked null check sees a
   * manager fully built by another thread.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so later context-available callbacks skip injection; nothing in
   * this class resets it.
   */
  private boolean injected = false;

  Hilt_SupportActivity() {
    super();
    // The listener must be registered in the constructor, before any context becomes available, or
    // inject would never be triggered.
    initInjectionCallback();
  }

  private void initInjectionCallback() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener(){
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Double-checked locking: the fast path reads the volatile field without the lock, and the
    // inner check stops two racing callers from each creating a manager.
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
   * Creates the component manager.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Marking before injecting means a throw from injectActivity leaves the flag true, so
      // injection is not retried; the component must implement SupportActivityInjector or the cast
      // throws ClassCastException.
      injected = true;
      ((SupportActivityInjector) generatedComponent()).injectActivity((SupportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes super's default factory to Hilt's activity factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
