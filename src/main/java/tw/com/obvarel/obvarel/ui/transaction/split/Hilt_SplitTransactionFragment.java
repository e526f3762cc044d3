/*
 * Base fragment that ties SplitTransactionFragment to a Hilt fragment component and injects it
 * once, on its first attach. Both onAttach overloads build the wrapped component context and then
 * call inject. inject lazily obtains the component through getComponentManager and casts it to
 * SplitTransactionFragmentInjector. The same wrapper is returned by getContext and used for
 * inflated views. The default view model factory is routed through Hilt.
 */
package tw.com.obvarel.obvarel.ui.transaction.split;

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

public abstract class Hilt_SplitTransactionFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Wrapper around the host context through which lookups reach this fragment's component; it is
   * created once and kept across reattaches.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against injecting twice. It is set before the injector call, so an injection that
   * throws is not retried.
   */
  private boolean injected = false;

  Hilt_SplitTransactionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Returns null before attachment, otherwise the component-wrapped context.
  @Override
  public Context getContext() {
    // Returns null whenever the fragment is not attached, including after detach.
    if (super.getContext() == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /**
   * super.getContext() is non-null whenever this runs, because callers come after super.onAttach
   * or past the null check in getContext.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The first attach always passes with no wrapper yet. Attaching again to a different activity
    // would leave the wrapper pointing at the old one, so the check throws.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    // Fields are injected here, before onCreate, so every later lifecycle callback can use them.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  // Lazily creates the component manager using double-checked locking.
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Rechecked under the lock so two threads that both saw null create only one manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Hook a subclass may override; getComponentManager invokes it at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SplitTransactionFragmentInjector) generatedComponent()).injectSplitTransactionFragment((SplitTransactionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater's context so inflated views can reach the fragment's component
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public final Object generatedComponent() {
    // The first call triggers creation of the manager and its component.
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models Hilt knows are built by Hilt, and any others fall back to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
