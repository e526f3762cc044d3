package tw.com.obvarel.obvarel.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import dagger.hilt.android.internal.lifecycle.a_2;
import dagger.hilt.android.internal.managers.f_2;

import l5.b_2;
import l5.c_2;
import l5.d_2;

import tw.com.obvarel.obvarel.ui.base.BaseFragment2;

/**
 * Same lazy-component and inject-once pattern as HomeFragmentBase, but injection goes through
 * HomeSubFragmentEntryPoint with a HomeFragment.
 */
public abstract class HomeSubFragmentBase extends BaseFragment2
    implements b_2  {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HomeSubFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Built on first need and never replaced afterwards, so the first host context sticks.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Passes only when nothing has been wrapped yet or the existing wrapper's activity is this
    // one.
    c_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  /**
   * Volatile plus the lock gives one manager per fragment. Callers after the first see it without
   * locking.
   */
  public final f_2 getComponentManager() {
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
   * Creates the component manager. Override to create custom implementation.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * The flag is raised before the injection call, so a repeated onAttach, through either overload,
   * never injects twice.
   */
  protected void injectOnce() {
	    if(!injected){
	      injected = true;
	      HomeSubFragmentEntryPoint e =(HomeSubFragmentEntryPoint)  h() ;
	      e.injectSubFragment((HomeFragment) d_2.a(this));
	    }
	  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(f_2.c(inflater, this));
  }

  @Override
  public final Object h() {
    return getComponentManager().h();
  }

  @Override
  public r0_2.b_2 getDefaultViewModelProviderFactory() {
    return a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Null only while neither the framework context nor the wrapper exists. After that the wrapper
    // is always returned.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }
}
