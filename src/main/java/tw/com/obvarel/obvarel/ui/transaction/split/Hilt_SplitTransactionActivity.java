package tw.com.obvarel.obvarel.ui.transaction.split;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import l5.b_2;
import l5.d_2;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

/**
 * Base class for SplitTransactionActivity. injectActivity casts this instance to that type, so
 * only that activity should extend it.
 */
public abstract class Hilt_SplitTransactionActivity extends BaseActivity implements b_2 {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The listener is registered at construction so it is in place before any context callback
   * arrives.
   */
  Hilt_SplitTransactionActivity() {
    registerInjectionListener();
  }

  // Injects the activity as soon as a context becomes available.
  private void registerInjectionListener() {
    x(new a.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  // Lazily creates the component manager using double-checked locking.
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The inner null check stops a thread that was blocked on the lock from creating a second
        // manager.
        if (componentManager == null) {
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
    // Injection runs once. Later listener calls find the flag set and do nothing.
    if (!injected) {
      injected = true;
      ((SplitTransactionActivityInjector) h()).injectActivity((SplitTransactionActivity) d_2.a(this));
    }
  }

  @Override
  public final Object h() {
    // Delegates to the lazily built component manager, which the injector cast relies on.
    return getComponentManager().h();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
