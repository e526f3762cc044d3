package tw.com.obvarel.obvarel.ui.main.notification;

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
 * Base for AnnounceCenterFragment: creates its component on first use and injects through
 * NotificationFragmentEntryPoint at most once.
 */
public abstract class NotificationFragmentBase extends BaseFragment2
    implements b_2  {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  NotificationFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Created on first demand; later calls return the same wrapper regardless of the current host.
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
    // The condition fails only when an existing wrapper belongs to a different activity, which
    // happens if the fragment outlives its host.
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
   * Double-checked locking. The volatile field lets later reads skip synchronisation, and the lock
   * prevents duplicate managers on a race.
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
   * Both onAttach overloads call this. The flag is set first, so injection runs once per fragment
   * instance.
   */
  protected void injectOnce() {
	    if(!injected){
	      injected = true;
	      NotificationFragmentEntryPoint e =(NotificationFragmentEntryPoint)  h() ;
	      e.injectNotificationFragment((AnnounceCenterFragment) d_2.a(this));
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
    // Returns null before the first attach. After that the cached wrapper is returned even if the
    // framework context is null.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }
}
