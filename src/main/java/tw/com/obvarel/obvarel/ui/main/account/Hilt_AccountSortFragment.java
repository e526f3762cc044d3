/*
 * Adds Hilt field injection to AccountSortFragment. Either onAttach overload creates a context
 * wrapper bound to this fragment once, then calls inject. inject lazily builds a
 * FragmentComponentManager, casts its component to AccountSortFragmentInjector and injects this
 * instance only on the first call. getContext and the layout inflater hand out the wrapper, and
 * view models come from Hilt's fragment factory.
 */
package tw.com.obvarel.obvarel.ui.main.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountSortFragment extends tw.com.obvarel.obvarel.ui.base.BaseFragment implements GeneratedComponentManager {
  // Generated Component
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set from the first attached host context and kept for the fragment's life, so it fixes the
   * activity that later attaches must match.
   */
  private ContextWrapper componentContext;

  private boolean injected = false;

  Hilt_AccountSortFragment(int layout) {
    super(layout);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching to a different activity than the one the wrapper was built from fails this check.
    Preconditions.checkState(
        componentContext == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // When the superclass also dispatches to onAttach(Activity), these calls run a second time and
    // do nothing, thanks to the null check and the injected flag.
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wrapping the inflater's context means views inflated here get a context bound to this
    // fragment.
    return LayoutInflater.from(
         FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState),
             this));
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null whenever the fragment is not attached, including after detach.
    if (super.getContext() == null) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  /**
    * 獲取ComponentManager，首次呼叫時創建。
    */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The recheck inside the lock stops two threads from each creating a manager; volatile
          // publishes the one that wins.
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
  protected void inject() {
    if (!injected) {
      injected = true;
    ((AccountSortFragmentInjector) generatedComponent()).inject(UnsafeCasts.<AccountSortFragment>unsafeCast(this));
    }
  }

  @java.lang.Override
  public final java.lang.Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @java.lang.Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
