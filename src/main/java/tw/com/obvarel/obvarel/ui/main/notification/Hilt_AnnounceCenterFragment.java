/*
 * Makes AnnounceCenterFragment receive its dependencies during attach by handing it to
 * AnnounceCenterFragmentInjector, the type the fragment's component is cast to. The flow runs
 * onAttach, then ensureComponentContext to wrap the host context with this fragment, then
 * injectOnce. injectOnce reaches the component through generatedComponent and getComponentManager.
 * After attach, getContext and the layout inflater expose fragment-bound wrappers, and the default
 * ViewModel factory is wrapped by the library's fragment factory.
 */
package tw.com.obvarel.obvarel.ui.main.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

/**
 * Base for AnnounceCenterFragment: creates its component on first use and injects through
 * AnnounceCenterFragmentInjector at most once.
 */
public abstract class Hilt_AnnounceCenterFragment extends BaseFragment
    implements GeneratedComponentManager  {
  private ContextWrapper componentContext;

  /**
   * Read outside the lock in getComponentManager, so volatile is what lets the unsynchronized
   * first check see a complete object.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AnnounceCenterFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Example: the fragment is attached to activity A, then onAttach(B) runs on the same instance;
    // the wrapper's activity is A, not B, so checkState throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    // This overload keeps the same wrapper-then-inject order; the injected flag keeps a second
    // attach from injecting twice.
    injectOnce();
  }

  public final FragmentComponentManager getComponentManager() {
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
	    if(!injected){
	      injected = true;
	      ((AnnounceCenterFragmentInjector) generatedComponent()).injectAnnounceCenterFragment((AnnounceCenterFragment) UnsafeCasts.unsafeCast(this));
	    }
	  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Each call goes through getComponentManager, so the first caller triggers manager creation.
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Returns null whenever the fragment is not attached, including after detach.
    if (super.getContext() == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }
}
