/*
 * Binds a screen layout holding an app bar, a toolbar and a fragment container, all under a
 * ConstraintLayout root. Inflating produces the view tree and passes it to bind, which resolves
 * appbar, childContainer and toolbar in that order. It throws on the first id not found, so
 * callers can use all three fields without null checks.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentBankAuthSyncStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The container view where child fragments of this screen can be placed; its id, not this field,
   * is what a fragment transaction refers to.
   */
  @NonNull
  public final FragmentContainerView childContainer;

  @NonNull
  public final Toolbar toolbar;

  private FragmentBankAuthSyncStepBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppBarLayout appbar,
      @NonNull final FragmentContainerView childContainer, @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.childContainer = childContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankAuthSyncStepBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankAuthSyncStepBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is false so that inflate returns the root of this layout, not the parent. The parent,
    // if given, still supplies layout params before any manual attach.
    final View root = inflater.inflate(R.layout.fragment_bank_auth_sync_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankAuthSyncStepBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups stop at the first null. For example, with appbar present and childContainer absent,
    // id is R.id.childContainer when the block exits, and the toolbar is never looked up.
    missingId: {
      id = R.id.appbar;
      final AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.childContainer;
      final FragmentContainerView childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be of that type.
      return new FragmentBankAuthSyncStepBinding((ConstraintLayout) rootView, appbar, childContainer,
          toolbar);
    }
    // The thrown exception is a NullPointerException carrying the full resource name of the
    // missing id, for example one ending in id/toolbar.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
