/*
 * Binds a login screen layout under a ConstraintLayout root, with an app bar, a toolbar, a nested
 * scroll view and an inner ConstraintLayout. Inflate produces the view tree and delegates to bind.
 * Bind looks up the four children in order and either returns a fully populated binding or throws,
 * naming the first id it could not find.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentBankLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A second ConstraintLayout under the root; it is distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentBankLoginBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppBarLayout appbar, @NonNull final ConstraintLayout clLayout,
      @NonNull final NestedScrollView scrollView, @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clLayout = clLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankLoginBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankLoginBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching so that the returned view is this layout's root rather than the
    // parent. If attachToParent is true, parent must be non-null for the addView below.
    final View root = inflater.inflate(R.layout.fragment_bank_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankLoginBinding bind(@NonNull final View rootView) {
    int id;
    // Appbar is checked first and toolbar last. For example, a layout lacking both scrollView and
    // toolbar reports only scrollView, because the block exits at that step.
    missingId: {
      id = R.id.appbar;
      final AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clLayout;
      final ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      final NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBankLoginBinding((ConstraintLayout) rootView, appbar, clLayout, scrollView,
          toolbar);
    }
    // Resolves the last attempted id to its resource name for the message, then throws instead of
    // returning a partial binding.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
