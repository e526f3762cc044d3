/*
 * Injects a RuleManagerFragment through Hilt when it attaches, and gives it a context and layout
 * inflater bound to its component. Both onAttach overloads build the component context wrapper
 * once and call injectIfNeeded. injectIfNeeded casts generatedComponent() to
 * RuleManagerFragmentInjector. The component comes from a FragmentComponentManager created lazily
 * under componentManagerLock. getContext and onGetLayoutInflater return wrapped contexts, and
 * ViewModels use Hilt's fragment factory.
 */
package tw.com.obvarel.obvarel.ui.rule;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

public abstract class Hilt_RuleManagerFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Created at most once per fragment. It is volatile so the unlocked check in getComponentManager
   * sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /** Context wrapper that carries this fragment's component. */
  private ContextWrapper componentContext;

  private boolean injected = false;

  Hilt_RuleManagerFragment(int layoutId) {
    super(layoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Reads super.getContext() because the getContext override returns this wrapper and would
      // recurse. It is built once and never reset, so it keeps the first host.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Example: attaching first to activity A passes with no wrapper, and attaching again to A
    // passes. Attaching to activity B throws IllegalStateException with this message.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If the other onAttach overload already ran, the null check and the injected flag turn these
    // calls into no-ops.
    ensureComponentContext();
    injectIfNeeded();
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
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((RuleManagerFragmentInjector) generatedComponent()).inject(((RuleManagerFragment) UnsafeCasts.unsafeCast(this)));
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
