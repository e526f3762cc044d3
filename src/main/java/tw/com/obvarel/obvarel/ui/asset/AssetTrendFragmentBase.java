/*
 * Supplies Hilt wiring for a BaseFragment subclass: a lazily created FragmentComponentManager, a
 * fragment-wrapped context, and a single member injection through AssetTrendComponent. Both
 * onAttach overloads wrap the host context first and then inject, so members are ready once attach
 * completes. getContext and onGetLayoutInflater give out contexts wrapped with this fragment. The
 * default ViewModel factory is Hilt's fragment factory, with the superclass factory handed in as
 * its delegate.
 */
package tw.com.obvarel.obvarel.ui.asset;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManager;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

public abstract class AssetTrendFragmentBase extends BaseFragment implements GeneratedComponentManager {
  /**
   * Made once from the host context and then reused by later attaches and every getContext call.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call injectIfNeeded, so this flag makes sure injection runs only once
   * per instance.
   */
  private boolean injected = false;

  AssetTrendFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Wraps the host context for the Hilt component, once.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Taken before ensureComponentContext runs: null marks a first attach, and otherwise the
    // stored wrapper's activity must equal the new one or checkState throws.
    final ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  /**
   * Returns the component managing the Dagger component for this fragment.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field lets readers skip the lock after creation, and
    // the inner check prevents two threads from each creating a manager.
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
   * Creates the component manager for this fragment; subclasses may override it.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment's members through the Hilt component, only once.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // Marked before the inject call, so a repeated or nested call returns without injecting a
      // second time.
      injected = true;
      ((AssetTrendComponent) generatedComponent())
          .inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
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
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }
}
