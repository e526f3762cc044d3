/*
 * Injects a RuleActivity through Hilt, once, when the activity's context becomes available. The
 * constructor registers a listener that calls inject(). inject() takes the component from a lazily
 * built ActivityComponentManager and casts it to RuleActivityInjector. generatedComponent() reads
 * from the same manager, and the default ViewModel factory is wrapped by Hilt's activity factory.
 */
package tw.com.obvarel.obvarel.ui.rule;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

public abstract class Hilt_RuleActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * volatile plus the lock in getComponentManager ensure only one manager is created and that
   * every thread sees it fully built.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_RuleActivity() {
    registerInjectCallback();
  }

  private void registerInjectCallback() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_RuleActivity.this.inject();
      }
    });
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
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
   * Creates a new component manager {@link dagger.hilt.android.internal.managers.ActivityComponentManager}.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag first makes every later call a no-op, including one made while injection
      // runs. The cast needs this to be a RuleActivity.
      injected = true;
      ((RuleActivityInjector) generatedComponent()).inject(((RuleActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt ViewModels are built by Hilt's factory, and other ViewModels fall back to the super
    // factory passed here.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
