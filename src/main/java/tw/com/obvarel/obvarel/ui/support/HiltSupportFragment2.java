package tw.com.obvarel.obvarel.ui.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** Base fragment that injects itself through its component when attached. */
public abstract class HiltSupportFragment2 extends tw.com.obvarel.obvarel.ui.base.BaseFragment2
    implements l5.b_2 {

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private ContextWrapper componentContext;

  HiltSupportFragment2(int layoutResId) {
    super(layoutResId);
  }

  /**
   * Cached once; later calls keep the first wrapper even if super.z() changes.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.b(super.z(), this);
    }
  }

  @Override
  public void C0(Activity activity) {
    super.C0(activity);
    ContextWrapper contextWrapper = componentContext;
    // The cached wrapper is never rebuilt, so a repeat attach must come from the same activity.
    l5.c_2.c(contextWrapper == null || FragmentComponentManager.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public void D0(Context context) {
    super.D0(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  public final FragmentComponentManager getComponentManager() {
    // Volatile plus a second null check under the lock: one manager per instance, no lock after
    // creation.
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
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Flag set first: injection runs at most once, and a throwing injector is not retried.
      injected = true;
      ((SupportFragment2Injector) h()).injectFragment((SupportAlbumFragment) l5.d_2.a(this));
    }
  }

  @Override
  public LayoutInflater P0(Bundle savedInstanceState) {
     return LayoutInflater.from(FragmentComponentManager.c(super.P0(savedInstanceState), this));
  }

  @Override
  public final Object h() {
    return getComponentManager().h();
  }

  @Override
  public ViewModelProvider.Factory o() {
    return DefaultViewModelFactories.b(this, super.o());
  }

  @Override
  public Context z() {
    // Null only before any context exists; once cached, the wrapper is returned even if super.z()
    // later is null.
    if (super.z() == null && componentContext == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }
}
