/*
 * Sets up Hilt injection for the fragment that selects a category for a budget. Either onAttach
 * overload lets BaseFragment attach first, then wraps the host context once and injects members
 * once. getContext and the layout inflater both return that wrapped context. A component manager,
 * created lazily under a lock, supplies the injector and the default view model factory. Neither
 * the wrapper nor the injected flag is ever reset, so a later attach must be to the same activity.
 */
package tw.com.obvarel.obvarel.ui.budget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

public abstract class Hilt_BudgetSelectCategoryFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Built on first need and kept for the fragment's whole life, so a reattach reuses it.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so a thread that reads it as non-null also sees a fully built manager without
   * locking.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Once true, a later onAttach through either overload skips injection.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it. The layout id is passed
   * straight to BaseFragment.
   */
  Hilt_BudgetSelectCategoryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Wraps the base context in the fragment's component context on first use.
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Only a reattach is checked: if a wrapper already exists, it must belong to the activity now
    // attaching, or the state check fails with the message below.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) ==
        activity,"onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");

    // Runs after super.onAttach, so super.getContext() is already set when it gets wrapped.
    ensureComponentContext();
    injectMembers();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectMembers();
  }

  /**
   * Lazily creates the component manager, guarded by double-checked locking.
   */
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
   * Creates the component manager. Subclasses may override this to supply another
   * {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment through the generated component, at most once.
   */
  protected void injectMembers() {
    // The cast needs the runtime object to be a BudgetSelectCategoryFragment.
    if (!injected) {
      injected = true;
      ((BudgetSelectCategoryFragmentInjector) generatedComponent()).inject((BudgetSelectCategoryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the default inflater's context in the fragment's component context.
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands this fragment and the framework's default factory to DefaultViewModelFactories, which
    // builds the factory the fragment actually uses.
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
