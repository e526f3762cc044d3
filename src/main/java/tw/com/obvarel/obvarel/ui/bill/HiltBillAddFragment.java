package tw.com.obvarel.obvarel.ui.bill;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.a_2;
import dagger.hilt.android.internal.managers.f_2;

import l5.b_2;
import l5.c_2;
import l5.d_2;

import tw.com.obvarel.obvarel.ui.base.BaseFragment;

/**
 * Hilt base class that injects {@link BillPayFragment} when it is attached.
 */
public abstract class HiltBillAddFragment extends BaseFragment implements b_2 {
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked check in getComponentManager() never sees a partly built manager.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltBillAddFragment(int layoutResId) {
    super(layoutResId);
  }

  /**
   * Built once and then kept. Later calls leave it alone even if super.getContext() changes.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureComponentContext(), so it is null on the first attach and otherwise holds
    // the earlier attach's wrapper.
    ContextWrapper wrappedContext = componentContext;
    c_2.c(wrappedContext == null || f_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach() comes first so super.getContext() is set before the wrapper is built. A
    // repeat attach does not inject again.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  public final f_2 getComponentManager() {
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a repeat call skips it. If injection throws,
      // no retry happens.
      injected = true;
      ((BillPayFragmentInjector) h()).injectBillPayFragment(((BillPayFragment) d_2.a(this)));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(f_2.c(localInflater, this));
  }

  @Override
  public final Object h() {
    return getComponentManager().h();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Null only when never attached. After that, the first wrapper is returned even once
    // super.getContext() is null again.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }
}
