/*
 * Adds Hilt field injection to ApplyReasonDialogFragment, a bottom sheet dialog fragment. Both
 * onAttach overloads build a fragment-bound context wrapper once and then call injectFragment.
 * injectFragment lazily creates a FragmentComponentManager, casts its component to
 * ApplyReasonDialogFragmentInjector and injects this instance a single time. getContext and the
 * layout inflater return the wrapper, and view models are built by Hilt's fragment factory.
 */
package tw.com.obvarel.obvarel.ui.main.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ApplyReasonDialogFragment extends BottomSheetDialogFragment implements
        GeneratedComponentManager {
  // Generated Component
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Made from the first host context and never reset, so it pins the activity that any later
   * attach must match.
   */
  private ContextWrapper componentContext;

  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to a different activity fails, because the wrapper would still point at the
    // first one.
    Preconditions.checkState(
            componentContext == null
                    || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
    initComponentContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // If the superclass routes this call into onAttach(Activity), both paths run. The null check
    // and the injected flag stop the wrapper being rebuilt or the fragment injected twice.
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(
                    super.onGetLayoutInflater(savedInstanceState), this));
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null while not attached; otherwise it returns the wrapper.
    if (super.getContext() == null) {
      return null;
    }
    // Builds the wrapper on demand for calls made while attached but before onAttach has reached
    // initComponentContext.
    initComponentContext();
    return componentContext;
  }

  /**
   * The ComponentManager created by this fragment, created on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second null check under the lock makes sure only one manager is ever created; the
          // volatile field publishes it.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * 創建ComponentManager。
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * 注入此片段。如果已注入，則不需要再次執行。
   */
  protected void injectFragment() {
    if (!injected) {
      // Set before injecting so a repeated or reentrant call returns at once; the unchecked cast
      // depends on the concrete class being ApplyReasonDialogFragment.
      injected = true;
      ((ApplyReasonDialogFragmentInjector) generatedComponent()).inject(UnsafeCasts.<ApplyReasonDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
