/*
 * Binds the item_home_budget_preview layout, a ConstraintLayout holding a progress view, a
 * divider, a guideline and four text views. inflate builds the tree, and bind finds each child in
 * a set order, passing all seven to the private constructor when every one was found. A missing
 * child stops bind with a NullPointerException whose text is that child's resource name.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomProgress;

public final class ItemHomeBudgetPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divideMedium;

  @NonNull
  public final Guideline guideline;

  /**
   * Declared as the app's CustomProgress, so the layout must use that class for this id; the
   * binding passes no value to it.
   */
  @NonNull
  public final CustomProgress progress;

  @NonNull
  public final TextView tvBudgetAmount;

  @NonNull
  public final TextView tvBudgetAmountInfo;

  @NonNull
  public final TextView tvBudgetName;

  @NonNull
  public final TextView tvTargetAmount;

  /**
   * Private; bind is the only caller, after it has checked every argument for null.
   */
  private ItemHomeBudgetPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divideMedium, @NonNull Guideline guideline, @NonNull CustomProgress progress,
      @NonNull TextView tvBudgetAmount, @NonNull TextView tvBudgetAmountInfo,
      @NonNull TextView tvBudgetName, @NonNull TextView tvTargetAmount) {
    this.rootView = rootView;
    this.divideMedium = divideMedium;
    this.guideline = guideline;
    this.progress = progress;
    this.tvBudgetAmount = tvBudgetAmount;
    this.tvBudgetAmountInfo = tvBudgetAmountInfo;
    this.tvBudgetName = tvBudgetName;
    this.tvTargetAmount = tvTargetAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBudgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBudgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root comes back rather than the parent; attaching
    // separately afterwards keeps bind working on the layout root in both cases.
    View root = inflater.inflate(R.layout.item_home_budget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBudgetPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null result at any step breaks out here, and id still holds the failing step's id, which
    // the error message then names.
    missingId: {
      id = R.id.divideMedium;
      View divideMedium = ViewBindings.findChildViewById(rootView, id);
      if (divideMedium == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress;
      // The generic lookup casts to CustomProgress on assignment, so a view of another class with
      // this id throws ClassCastException here instead of the missing-view error.
      CustomProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvBudgetAmount;
      TextView tvBudgetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetAmount == null) {
        break missingId;
      }

      id = R.id.tvBudgetAmountInfo;
      TextView tvBudgetAmountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetAmountInfo == null) {
        break missingId;
      }

      id = R.id.tvBudgetName;
      TextView tvBudgetName = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetName == null) {
        break missingId;
      }

      id = R.id.tvTargetAmount;
      TextView tvTargetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAmount == null) {
        break missingId;
      }

      return new ItemHomeBudgetPreviewBinding((ConstraintLayout) rootView, divideMedium, guideline,
          progress, tvBudgetAmount, tvBudgetAmountInfo, tvBudgetName, tvTargetAmount);
    }
    // Runs only after a break; getResourceName turns the int id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
