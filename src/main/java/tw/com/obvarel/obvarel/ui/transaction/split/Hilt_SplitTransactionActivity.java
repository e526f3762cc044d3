/*
 * Base activity that ties SplitTransactionActivity to a Hilt activity component and injects it
 * once, when its context first becomes available. The constructor registers a listener that calls
 * injectActivity. injectActivity gets the component lazily through getComponentManager and casts
 * it to SplitTransactionActivityInjector. View model creation is routed through Hilt's default
 * factory.
 */
package tw.com.obvarel.obvarel.ui.transaction.split;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

public abstract class Hilt_SplitTransactionActivity extends BaseActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures a single injection even if the context callback runs again. It is set before the
   * injector call, so a failure is not retried.
   */
  private boolean injected = false;

  Hilt_SplitTransactionActivity() {
    // Registering in the constructor puts the listener in place before the activity gets its
    // context and reaches onCreate.
    registerInjectionListener();
  }

  // Injects the activity as soon as a context becomes available.
  private void registerInjectionListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  // Lazily creates the component manager using double-checked locking.
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Checked again under the lock so concurrent first callers share one manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((SplitTransactionActivityInjector) generatedComponent()).injectActivity((SplitTransactionActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt creates the view models it knows, and other view models use the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
