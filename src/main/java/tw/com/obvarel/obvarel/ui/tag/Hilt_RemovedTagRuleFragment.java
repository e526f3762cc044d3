/*
 * Attaches the fragment to its Hilt fragment component and performs injection once, on attach.
 * Both onAttach overloads build a context wrapper holding this fragment, then call injectIfNeeded.
 * That method takes the component from a FragmentComponentManager created on first use and passes
 * the fragment to RemovedTagRuleFragmentInjector. getContext and onGetLayoutInflater give out
 * wrapped contexts so lookups and inflated views can reach the component. The manager, the wrapper
 * and the injected flag form per-instance state shared by all these methods.
 */
package tw.com.obvarel.obvarel.ui.tag;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

/** Base fragment that injects itself through its component when attached. */
public abstract class Hilt_RemovedTagRuleFragment extends BaseFragment
    implements dagger.hilt.internal.GeneratedComponentManager {

  /**
   * Created on the first getComponentManager call; volatile so the unlocked null check sees a
   * manager that is fully built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so repeated onAttach calls, or both overloads in one attach,
   * inject just once.
   */
  private boolean injected = false;

  /**
   * Wrapper around the host context; null until the first attach or the first getContext call
   * while attached.
   */
  private ContextWrapper componentContext;

  Hilt_RemovedTagRuleFragment(int layoutResId) {
    super(layoutResId);
  }

  /**
   * Cached once; later calls keep the first wrapper even if super.getContext() changes.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // The wrapper from an earlier attach must belong to this same activity object: a first attach
    // has null and passes, and a re-attach to another activity makes checkState throw
    // IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Follows super.onAttach so that super.getContext() is already set when the wrapper is built.
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same steps minus the re-attach check; the cached wrapper and the injected flag make any
    // repeat call a no-op.
    ensureComponentContext();
    injectIfNeeded();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the lock is taken only while no manager exists, and the inner check
    // keeps racing threads from creating two.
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
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    // Called only by getComponentManager, under the lock, while the field is null.
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    // The component must implement RemovedTagRuleFragmentInjector or the cast throws
    // ClassCastException; an exception during injection leaves the flag true, so injection does
    // not run again.
    if (!injected) {
      injected = true;
      ((RemovedTagRuleFragmentInjector) generatedComponent()).injectFragment((RemovedTagRuleFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
     // A new wrapper around super's inflater context is made on each call; componentContext is not
     // reused.
     return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes super's default factory to Hilt's fragment factory as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Returns null whenever the fragment is not attached, including after detach.
    if (super.getContext() == null) {
      return null;
    }
    // Attached: builds the wrapper if no attach has done it yet, then returns the cached one.
    ensureComponentContext();
    return componentContext;
  }
}
