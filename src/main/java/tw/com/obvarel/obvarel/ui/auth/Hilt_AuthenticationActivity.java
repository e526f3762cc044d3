/*
 * Hilt base for AuthenticationActivity: the constructor registers a context listener so that, when
 * the context becomes available, the activity is injected once through the component of a lazily
 * built ActivityComponentManager. ViewModel lookups without an explicit factory go through Hilt's
 * activity factory.
 */
package tw.com.obvarel.obvarel.ui.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

public abstract class Hilt_AuthenticationActivity extends BaseActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AuthenticationActivity() {
    // Registered in the constructor so the listener exists before any context is delivered.
    registerOnContextAvailableListener();
  }

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking on a volatile field: at most one manager is created, even when calls
    // run concurrently.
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
   * Creates the ActivityComponentManager.
   * <p>
   * Override this method if a custom implementation is needed.
   */

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the inject call, so any later context callback returns without
      // injecting again.
      injected = true;
      ((AuthenticationActivityInjector) generatedComponent()).inject((AuthenticationActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory, so lookups use whatever DefaultViewModelFactories
    // returns for this activity.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
