/*
 * Injects a RecommendationDetailActivity through Hilt, once, when the activity's context becomes
 * available. The constructor registers a listener that calls inject(). inject() gets the component
 * from a lazily built ActivityComponentManager and hands the activity to
 * RecommendationDetailActivityInjector. The same manager backs generatedComponent(), and
 * ViewModels come from Hilt's activity factory.
 */
package tw.com.obvarel.obvarel.ui.recommendation;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseActivity;

public abstract class Hilt_RecommendationDetailActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * Built at most once per activity. It is volatile so the double-checked read in
   * getComponentManager sees a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_RecommendationDetailActivity() {
    registerInjectCallback();
  }

  private void registerInjectCallback() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_RecommendationDetailActivity.this.inject();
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
      // The flag is set before injecting, so any later call, including one made during injection,
      // does nothing. The casts need the component to implement the injector and this object to be
      // a RecommendationDetailActivity.
      injected = true;
      ((RecommendationDetailActivityInjector) generatedComponent()).inject(((RecommendationDetailActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory creates Hilt ViewModels and passes other requests to the default factory from
    // super.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
