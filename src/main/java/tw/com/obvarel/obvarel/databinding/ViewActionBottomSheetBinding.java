/*
 * Binds the view_action_bottom_sheet layout: a ConstraintLayout root holding two inner
 * ConstraintLayouts, two guidelines, two ImageViews and two TextViews. These children are paired
 * by the AccName and DebitAcc suffixes of their ids. inflate creates the tree and delegates to
 * bind, which looks up all eight children in a fixed order and constructs the binding only if
 * every lookup succeeds. Otherwise bind throws a NullPointerException naming the first missing id,
 * so no partial binding is ever returned.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * View binding for the {@code view_action_bottom_sheet} layout.
 */
@SuppressWarnings("unused")
public final class ViewActionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inner ConstraintLayouts are found by id like the other children; neither one is the root.
   */
  @NonNull
  public final ConstraintLayout clEditAccName;

  @NonNull
  public final ConstraintLayout clEditDebitAcc;

  /**
   * glStart and glStart2 are two distinct guidelines, and bind requires both.
   */
  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Guideline glStart2;

  @NonNull
  public final ImageView ivEditAccName;

  @NonNull
  public final ImageView ivEditDebitAcc;

  @NonNull
  public final TextView tvEditAccName;

  @NonNull
  public final TextView tvEditDebitAcc;

  private ViewActionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEditAccName, @NonNull ConstraintLayout clEditDebitAcc,
      @NonNull Guideline glStart, @NonNull Guideline glStart2, @NonNull ImageView ivEditAccName,
      @NonNull ImageView ivEditDebitAcc, @NonNull TextView tvEditAccName,
      @NonNull TextView tvEditDebitAcc) {
    this.rootView = rootView;
    this.clEditAccName = clEditAccName;
    this.clEditDebitAcc = clEditDebitAcc;
    this.glStart = glStart;
    this.glStart2 = glStart2;
    this.ivEditAccName = ivEditAccName;
    this.ivEditDebitAcc = ivEditDebitAcc;
    this.tvEditAccName = tvEditAccName;
    this.tvEditDebitAcc = tvEditDebitAcc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller is responsible for placing the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_action_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionBottomSheetBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup underway; after a break it is the first id that was not found.
    int id;
    // Lookups run in this order: containers, guidelines, icons, then labels. A layout missing both
    // glStart2 and tvEditAccName reports glStart2.
    missingId: {
      id = R.id.clEditAccName;
      ConstraintLayout clEditAccName = ViewBindings.findChildViewById(rootView, id);
      if (clEditAccName == null) {
        break missingId;
      }

      id = R.id.clEditDebitAcc;
      ConstraintLayout clEditDebitAcc = ViewBindings.findChildViewById(rootView, id);
      if (clEditDebitAcc == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.glStart2;
      Guideline glStart2 = ViewBindings.findChildViewById(rootView, id);
      if (glStart2 == null) {
        break missingId;
      }

      id = R.id.ivEditAccName;
      ImageView ivEditAccName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAccName == null) {
        break missingId;
      }

      id = R.id.ivEditDebitAcc;
      ImageView ivEditDebitAcc = ViewBindings.findChildViewById(rootView, id);
      if (ivEditDebitAcc == null) {
        break missingId;
      }

      id = R.id.tvEditAccName;
      TextView tvEditAccName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAccName == null) {
        break missingId;
      }

      id = R.id.tvEditDebitAcc;
      TextView tvEditDebitAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvEditDebitAcc == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root must be a
      // ConstraintLayout, or the cast throws a ClassCastException.
      return new ViewActionBottomSheetBinding((ConstraintLayout) rootView, clEditAccName,
          clEditDebitAcc, glStart, glStart2, ivEditAccName, ivEditDebitAcc, tvEditAccName,
          tvEditDebitAcc);
    }
    // Resolving the id to its resource name makes the message name the view, for example with a
    // name ending in id/glStart2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
