/*
 * Connects SyncRecordFragment to dependency injection. Attaching wraps the host context with this
 * fragment and then passes the fragment to SyncRecordFragmentInjector, which the fragment's
 * component is cast to. The component comes from a FragmentComponentManager that
 * getComponentManager creates once under a lock. getContext returns the fragment-bound wrapper
 * only while the host context is non-null. Inflated layouts and default ViewModel creation are
 * routed through the same component.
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
 * Base for SyncRecordFragment: lazily builds its component and injects through
 * SyncRecordFragmentInjector a single time.
 */
public abstract class Hilt_SyncRecordFragment extends BaseFragment
    implements GeneratedComponentManager  {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Only injectOnce reads or writes this flag; once it is true, every later attach skips the
   * injector call.
   */
  private boolean injected = false;

  Hilt_SyncRecordFragment(int contentLayoutId) {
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
    // The snapshot is taken before ensureComponentContext, so a first attach sees null and passes
    // the check.
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // createComponentManager is protected, so a subclass can supply its own manager; it runs
          // at most once per instance.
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
    // Constructs the manager with this fragment as its owner; generatedComponent then delegates to
    // it.
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
	    if(!injected){
	      injected = true;
	      ((SyncRecordFragmentInjector) generatedComponent()).injectSyncRecordFragment((SyncRecordFragment) UnsafeCasts.unsafeCast(this));
	    }
	  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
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
      // Returns before touching componentContext, so an unattached fragment never builds a wrapper
      // around a null host.
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }
}
