/*
 * Base class for AutoSyncSettingActivity that injects it through a component owned by a lazily
 * built ActivityComponentManager. The constructor registers a context-available listener. When
 * that listener fires, inject() casts generatedComponent() to AutoSyncSettingActivityInjector and
 * passes in the activity, and the injected flag keeps this to a single run. View models default to
 * the Hilt activity factory, which wraps the superclass factory.
 */
package tw.com.obvarel.obvarel.ui.autosync;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

/**
 * Hilt base class that injects {@link AutoSyncSettingActivity} once a context is available.
 */
public abstract class Hilt_AutoSyncSettingActivity extends BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManager {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AutoSyncSettingActivity() {
    super();
    // Registered in the constructor, so every instance injects itself once its context is
    // available, without any subclass code calling inject().
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Double-checked locking on the volatile field, so createComponentManager() runs at most once
    // even if threads race.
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
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the cast and the injector call, so a repeat callback or a failed
      // injection does not inject a second time.
      injected = true;
      ((AutoSyncSettingActivityInjector) generatedComponent()).injectActivity(((AutoSyncSettingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in so that the Hilt factory can fall back to it.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
