package tw.com.obvarel.obvarel.ui.transaction.detail;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import l5.b_2;
import l5.d_2;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

/**
 * Base class for TransactionDetailActivity. injectActivity casts this instance to that type, so
 * only that activity should extend it.
 */
public abstract class Hilt_TransactionDetailActivity extends BaseActivity implements b_2 {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registered in the constructor so the listener exists before any context callback can fire.
   */
  Hilt_TransactionDetailActivity() {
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
        // The second null check inside the lock stops a thread that waited on the lock from
        // replacing a manager that another thread already created.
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
    // The flag keeps injection to the first listener call, even if the listener fires again.
    if (!injected) {
      injected = true;
      ((TransactionDetailActivityInjector) h()).injectActivity((TransactionDetailActivity) d_2.a(this));
    }
  }

  @Override
  public final Object h() {
    // Delegates to the lazily created component manager. The injector casts depend on what it
    // returns.
    return getComponentManager().h();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
