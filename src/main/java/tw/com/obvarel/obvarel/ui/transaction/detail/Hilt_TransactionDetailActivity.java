package tw.com.obvarel.obvarel.ui.transaction.detail;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

/**
 * Base activity that ties TransactionDetailActivity to a Hilt activity component and injects it
 * once, when its context first becomes available. The constructor registers a listener that calls
 * injectActivity. injectActivity gets the component lazily through getComponentManager and casts
 * it to TransactionDetailActivityInjector. The default view model factory is routed through Hilt.
 */
public abstract class Hilt_TransactionDetailActivity extends BaseActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to a single pass even if the context callback fires again. It is set before
   * the injector runs, so a failure is not retried.
   */
  private boolean injected = false;

  Hilt_TransactionDetailActivity() {
    // Registered in the constructor so the listener is in place before the activity receives its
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
          // Rechecked under the lock so concurrent first calls end up sharing one manager.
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
      ((TransactionDetailActivityInjector) generatedComponent()).injectActivity((TransactionDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models Hilt knows are created by Hilt, and the rest go to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
