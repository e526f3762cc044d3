/*
 * Connects PolicyUpdatedFragment to the graph. Attaching stores one context wrapper and injects
 * through PolicyUpdatedFragmentInjector, and getComponentManager creates the manager behind
 * generatedComponent under a lock. The same wrapper is handed out by getContext, while layout
 * inflaters and the default view-model factory are each wrapped so views and view models resolve
 * through this fragment's component.
 */
package tw.com.obvarel.obvarel.ui.maintenance;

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
 * Base for PolicyUpdatedFragment, as Hilt generates it. It builds its component lazily and injects
 * it once, on the first attach.
 */
public abstract class Hilt_PolicyUpdatedFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Kept for the life of the instance once built; later attaches reuse it.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectIfNeeded so field injection happens once per instance.
   */
  private boolean injected = false;

  Hilt_PolicyUpdatedFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    // Goes first so that a host context exists before the wrapper is made.
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Holds on a first attach (no wrapper yet) and on a re-attach to the same activity; attaching
    // to another activity throws IllegalStateException with the message below.
    Preconditions.checkState(componentContext == null ||
            FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    // One attach can reach both overloads, but only the first call to injectIfNeeded injects.
    injectIfNeeded();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked: after the first creation no lock is taken, and the inner check keeps two
    // racing threads from both creating a manager.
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
   * Creates the FragmentComponentManager.
   * <p>
   * Override this method if a custom implementation is needed.
   */

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The component must implement PolicyUpdatedFragmentInjector, and the instance must be a
      // PolicyUpdatedFragment, or a cast fails.
      injected = true;
      ((PolicyUpdatedFragmentInjector) generatedComponent()).injectPolicyUpdatedFragment((PolicyUpdatedFragment) UnsafeCasts.unsafeCast(this));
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
    // View models requested without their own factory are built through the graph, falling back on
    // the factory from super.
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
