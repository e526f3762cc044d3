/*
 * Injects HomeTabContainerFragment when it attaches to an activity or context, taking the
 * component from a FragmentComponentManager created only when first needed. The attach path
 * creates the fragment-bound context wrapper before injection. After that, getContext, the layout
 * inflater and the default ViewModel factory all route through this fragment's component.
 * Injection relies on the component implementing HomeTabContainerFragmentInjector, otherwise the
 * cast in injectOnce throws ClassCastException.
 */
package tw.com.obvarel.obvarel.ui.main.home;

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
 * Base for HomeTabContainerFragment-style fragments: builds the component lazily and injects
 * through HomeTabContainerFragmentInjector exactly once.
 */
public abstract class Hilt_HomeTabContainerFragment extends BaseFragment
    implements GeneratedComponentManager  {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_HomeTabContainerFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    // Only the first call with a host context builds the wrapper; later calls keep the original
    // one.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Runs before injectOnce so the wrapper already exists when injected code calls getContext.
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
    // Default manager bound to this fragment; a subclass override changes which component
    // generatedComponent returns.
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // Marked before the cast and the inject call, so if either throws the flag stays set and no
      // retry happens.
      injected = true;
      ((HomeTabContainerFragmentInjector) generatedComponent()).injectHomeTabContainerFragment(UnsafeCasts.unsafeCast(this));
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
    // ViewModels requested without an explicit factory go through the library's fragment factory,
    // with the superclass factory passed in as its delegate.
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
