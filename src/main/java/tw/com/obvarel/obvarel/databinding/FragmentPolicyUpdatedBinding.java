/*
 * Holds typed references to the six views of the fragment_policy_updated layout under its
 * CoordinatorLayout root. Callers get an instance either through inflate, which builds the view
 * tree and hands it to bind, or by calling bind on a tree they already have. bind resolves every
 * child by id once, so later access is a plain field read. If any id is absent it throws a
 * NullPointerException naming the first one it cannot find, so a returned binding always has all
 * six fields set.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class FragmentPolicyUpdatedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the CoordinatorLayout it
   * was cast to in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton policyUpdatedConfirmBtn;

  @NonNull
  public final TextView policyUpdatedConfirmHint;

  @NonNull
  public final TextView policyUpdatedContent;

  @NonNull
  public final NestedScrollView policyUpdatedScroll;

  @NonNull
  public final TextView policyUpdatedTitle;

  @NonNull
  public final MaterialToolbar policyUpdatedToolBar;

  private FragmentPolicyUpdatedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton policyUpdatedConfirmBtn,
      @NonNull TextView policyUpdatedConfirmHint, @NonNull TextView policyUpdatedContent,
      @NonNull NestedScrollView policyUpdatedScroll, @NonNull TextView policyUpdatedTitle,
      @NonNull MaterialToolbar policyUpdatedToolBar) {
    this.rootView = rootView;
    this.policyUpdatedConfirmBtn = policyUpdatedConfirmBtn;
    this.policyUpdatedConfirmHint = policyUpdatedConfirmHint;
    this.policyUpdatedContent = policyUpdatedContent;
    this.policyUpdatedScroll = policyUpdatedScroll;
    this.policyUpdatedTitle = policyUpdatedTitle;
    this.policyUpdatedToolBar = policyUpdatedToolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPolicyUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container; use the
    // three-argument form when the view will live inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPolicyUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so it returns
    // the layout's own root rather than the parent. The parent only supplies layout parameters
    // here, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_policy_updated, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null despite its annotation, otherwise
      // this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPolicyUpdatedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.policyUpdatedConfirmBtn;
      MaterialButton policyUpdatedConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order. For example, if the button and hint are found but
      // policyUpdatedContent is not, the third check breaks out with id set to that id, and the
      // scroll view, title and toolbar are never searched.
      if (policyUpdatedConfirmBtn == null) {
        break missingId;
      }

      id = R.id.policyUpdatedConfirmHint;
      TextView policyUpdatedConfirmHint = ViewBindings.findChildViewById(rootView, id);
      if (policyUpdatedConfirmHint == null) {
        break missingId;
      }

      id = R.id.policyUpdatedContent;
      TextView policyUpdatedContent = ViewBindings.findChildViewById(rootView, id);
      if (policyUpdatedContent == null) {
        break missingId;
      }

      id = R.id.policyUpdatedScroll;
      NestedScrollView policyUpdatedScroll = ViewBindings.findChildViewById(rootView, id);
      if (policyUpdatedScroll == null) {
        break missingId;
      }

      id = R.id.policyUpdatedTitle;
      TextView policyUpdatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (policyUpdatedTitle == null) {
        break missingId;
      }

      id = R.id.policyUpdatedToolBar;
      MaterialToolbar policyUpdatedToolBar = ViewBindings.findChildViewById(rootView, id);
      if (policyUpdatedToolBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type that still
      // contains all six ids throws ClassCastException here.
      return new FragmentPolicyUpdatedBinding((CoordinatorLayout) rootView,
          policyUpdatedConfirmBtn, policyUpdatedConfirmHint, policyUpdatedContent,
          policyUpdatedScroll, policyUpdatedTitle, policyUpdatedToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
