/*
 * Adds Hilt field injection to CardManagementActivity. The constructor registers a listener that
 * calls inject when a context becomes available. inject lazily builds an ActivityComponentManager,
 * casts its component to CardManagementActivityInjector and injects this activity once. View
 * models come from Hilt's activity factory.
 */
package tw.com.obvarel.obvarel.ui.main.account;

import dagger.hilt.internal.GeneratedComponentManager;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

public abstract class Hilt_CardManagementActivity extends BaseActivity
    implements GeneratedComponentManager {
  // Generated Component
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_CardManagementActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for the context callback instead of running in the constructor, where the
    // activity has no context yet.
    this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {      @Override
      public void onContextAvailable(android.content.Context context) {
        inject();
      }
    });
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager(
      ) {
    if (componentManager == null) {
      // Rechecked under the lock so one thread creates the manager; the volatile field makes it
      // visible to unlocked reads.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * 創建ComponentManager。
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * 注入此活動。如果已注入，則無需再次執行此操作。
   */
  protected void inject() {
    if (!injected) {
      // Set first so a repeated callback does nothing; the unchecked cast holds only when the
      // running object is a CardManagementActivity.
      injected = true;
    ((CardManagementActivityInjector) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.<CardManagementActivity>unsafeCast(this));
    }
  }

  @java.lang.Override
  public final java.lang.Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @java.lang.Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
