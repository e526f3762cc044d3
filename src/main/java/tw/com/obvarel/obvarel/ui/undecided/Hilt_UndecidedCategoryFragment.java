/*
 * Base class for UndecidedCategoryFragment that injects it on attach through the fragment
 * component, cast to UndecidedCategoryFragmentInjector. It wraps the host context once in a
 * ContextWrapper tied to this fragment. getContext returns that wrapper, and onGetLayoutInflater
 * builds its inflater on it, so lookups and inflated views reach the fragment's component. Both
 * onAttach overloads create the wrapper first and then call injectIfNeeded, and the injected flag
 * restricts injection to the first attach. The component manager is created lazily under a lock.
 */
package tw.com.obvarel.obvarel.ui.undecided;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

public abstract class Hilt_UndecidedCategoryFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Set on first use while attached and never cleared, so every later attach and getContext call
   * reuses the same wrapper.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_UndecidedCategoryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext(), the raw host context; this class's own getContext would hand back
      // the wrapper itself.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper left over from an earlier attach must belong to this same activity. Attaching the
    // instance to a different activity fails the check instead of silently keeping the stale
    // context.
    ContextWrapper wrappedContext = componentContext;
    dagger.hilt.internal.Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // Same order as the Activity overload: the wrapper exists before injection runs.
    injectIfNeeded();
  }

  public final FragmentComponentManager getComponentManager() {
    // Lazy double-checked creation; the lock is taken only while the manager is still null.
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

  /** Injects this fragment once, through its component. */
  protected void injectIfNeeded() {
    if (!injected) {
      // Marked before the call, so re-attaching the same instance never injects twice.
      injected = true;
      UndecidedCategoryFragmentInjector injector =
      (UndecidedCategoryFragmentInjector) generatedComponent();
      injector.injectFragment((UndecidedCategoryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater from the base class so inflated views get a context bound to this
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Returns null whenever the fragment is not attached, including after detach.
    if (super.getContext() == null) {
      return null;
    }
    // Covers calls made while attached but before onAttach has stored the wrapper, for example
    // from code inside super.onAttach.
    initComponentContext();
    return componentContext;
  }
}
