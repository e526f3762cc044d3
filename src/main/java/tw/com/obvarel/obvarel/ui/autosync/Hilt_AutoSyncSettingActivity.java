package tw.com.obvarel.obvarel.ui.autosync;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

/**
 * Hilt base class that injects {@link AutoSyncSettingActivity} once a context is available.
 */
public abstract class Hilt_AutoSyncSettingActivity extends BaseActivity
    implements l5.b_2 {
  /**
   * Volatile so the unlocked null check in getComponentManager() never sees a partly built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AutoSyncSettingActivity() {
    super();
    // This runs in the constructor, so the callback exists before any lifecycle method. Its
    // Context argument is ignored.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    x(new a.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
    // The lock is taken only while the manager is still null, so createComponentManager() runs at
    // most once per instance.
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
  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a repeat call is skipped. If injection
      // throws, it is not retried.
      injected = true;
      ((AutoSyncSettingActivityInjector) h()).injectActivity(((AutoSyncSettingActivity) l5.d_2.a(this)));
    }
  }

  @Override
  public final Object h() {
    return getComponentManager().h();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
