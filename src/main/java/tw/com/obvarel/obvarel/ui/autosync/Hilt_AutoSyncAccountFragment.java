/*
 * Base class for AutoSyncAccountFragment that injects its dependencies when it is attached. Both
 * onAttach overloads first make sure a component-aware ContextWrapper exists, then call inject().
 * inject() asks the lazily created FragmentComponentManager for its component, casts it to
 * AutoSyncAccountFragmentInjector and calls injectFragment with this fragment. The same wrapper is
 * handed out by getContext() and used for layout inflation. View models created by default go
 * through the Hilt fragment factory.
 */
package tw.com.obvarel.obvarel.ui.autosync;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

/**
 * Hilt base class that injects {@link AutoSyncAccountFragment} when it is attached.
 */
public abstract class Hilt_AutoSyncAccountFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Lazily wrapped host context; once set, it stays for the life of this fragment instance.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AutoSyncAccountFragment(int layoutResId) {
    super(layoutResId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be the
    // one now passed in, and a retained fragment moved to a new activity fails here.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    // A second call, for example from the other onAttach overload, does nothing because inject()
    // checks the injected flag.
    inject();
  }

  public final FragmentComponentManager getComponentManager() {
    // The lock is taken only while the manager is still null, and the inner check keeps
    // createComponentManager() to one call per instance.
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
   * Creates the component manager. This method can be overridden to change the behavior of the
   * component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Marked before injecting, so even a failed injection counts as done for this instance.
      injected = true;
      ((AutoSyncAccountFragmentInjector) generatedComponent()).injectFragment(((AutoSyncAccountFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Re-wraps the inflater's context so that views inflated for this fragment can reach its
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
