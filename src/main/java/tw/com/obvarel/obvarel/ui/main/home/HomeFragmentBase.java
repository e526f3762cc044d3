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
 * Fragment base that creates its component on first use and injects the subclass only once, when
 * it first attaches.
 */
public abstract class HomeFragmentBase extends BaseFragment2
    implements b_2  {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HomeFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call builds the wrapper; later calls keep it even if the host context changes.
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
    // The condition is true only when no wrapper exists yet or the wrapper belongs to this same
    // activity.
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
   * Double-checked locking. The volatile read skips the lock once the field is set, and the lock
   * makes concurrent first calls share one manager.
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
   * Both onAttach overloads can reach here during one attach. Setting the flag before injecting
   * turns every later call into a no-op.
   */
  protected void injectOnce() {
	    if(!injected){
	      injected = true;
	      HomeFragmentEntryPoint e =(HomeFragmentEntryPoint)  h() ;
	      e.injectFragment((FinancialPredictionFragment) d_2.a(this));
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
    // Returns null before the first attach. Once the wrapper exists, it is returned even if the
    // host context is gone.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }
}
