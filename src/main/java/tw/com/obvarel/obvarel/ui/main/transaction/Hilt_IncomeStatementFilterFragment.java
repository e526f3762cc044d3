/*
 * Hilt base for IncomeStatementFilterFragment. When the fragment is attached, a context wrapper
 * bound to it is built once and the generated component injects the subclass's fields, a step the
 * injected flag limits to the first attach. The component manager behind generatedComponent is
 * built lazily under a lock. getContext, the layout inflater and the default view model factory
 * all hand out Hilt-aware versions, so work done after attach sees the same component.
 */
package tw.com.obvarel.obvarel.ui.main.transaction;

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

public abstract class Hilt_IncomeStatementFilterFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Lazily built wrapper; once set it is never replaced, even across later attaches.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile, so a thread that sees a non-null value also sees the manager fully constructed.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped to true before injection runs, so a repeat attach skips the injector.
   */
  private boolean injected = false;

  Hilt_IncomeStatementFilterFragment(final int layoutId) {
    super(layoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Built once; later calls keep this wrapper even if super.getContext() returns another context.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    final ContextWrapper componentContext = this.componentContext;
    // Reads the existing wrapper before ensureComponentContext runs: a wrapper tied to another
    // activity makes the state check fail with this message.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Rechecked inside the lock, so concurrent first callers share one manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable factory for the manager, reached at most once through getComponentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Hands this fragment to the generated component for field injection
      ((IncomeStatementFilterFragmentInjector) generatedComponent()).injectIncomeStatementFilterFragment((IncomeStatementFilterFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    // Gives inflated views a context wrapped with this fragment, in line with getContext.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback that DefaultViewModelFactories wraps.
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
