package tw.com.obvarel.obvarel.ui.main.transaction;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import l5.b_2;
import l5.c_2;
import l5.d_2;

import tw.com.obvarel.obvarel.ui.base.BaseFragment2;

public abstract class ReportFragmentBase extends BaseFragment2 implements b_2 {
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked first read in getComponentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  ReportFragmentBase(final int layoutId) {
    super(layoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Built once; later calls keep this wrapper even if super.z() returns another context.
      componentContext = FragmentComponentManager.createContextWrapper(super.z(), this);
    }
  }

  @Override
  public void C0(final Activity activity) {
    super.C0(activity);
    final ContextWrapper componentContext = this.componentContext;
    // Holds only when no wrapper exists yet or the wrapper's activity is this one; reattaching to
    // another activity makes it false.
    c_2.c(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public void D0(final Context context) {
    super.D0(context);
    ensureComponentContext();
    inject();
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

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeat call never injects twice, and a failed injection is not
      // retried.
      injected = true;
      // Hands this fragment to the generated component for field injection
      ((ReportFragmentInjector) h()).injectTransactionTabContainerFragment((TransactionTabContainerFragment) d_2.a(this));
    }
  }

  @Override
  public LayoutInflater P0(final Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.P0(savedInstanceState), this));
  }

  @Override
  public final Object h() {
    return getComponentManager().h();
  }

  @Override
  public ViewModelProvider.Factory o() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.o());
  }

  @Override
  public Context z() {
    // Null only while super.z() is null and no wrapper exists; after that the cached wrapper is
    // returned.
    if (super.z() == null && componentContext == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }
}
