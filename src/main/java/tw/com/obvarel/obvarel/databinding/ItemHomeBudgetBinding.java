/*
 * Wraps the item_home_budget card layout, exposing its list, divider, guideline and three text
 * views as typed fields. The inflate overloads produce the view tree. bind looks up each child in
 * order and constructs the binding only if all six exist; otherwise it throws a
 * NullPointerException carrying the name of the first missing id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemHomeBudgetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Only found here; no adapter or layout manager is set, so the caller must supply both before
   * items appear.
   */
  @NonNull
  public final RecyclerView budgetList;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvBudgetTitle;

  @NonNull
  public final TextView tvEmptyInfo;

  private ItemHomeBudgetBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView budgetList, @NonNull View divider, @NonNull Guideline guideline,
      @NonNull TextView tvAction, @NonNull TextView tvBudgetTitle, @NonNull TextView tvEmptyInfo) {
    this.rootView = rootView;
    this.budgetList = budgetList;
    this.divider = divider;
    this.guideline = guideline;
    this.tvAction = tvAction;
    this.tvBudgetTitle = tvBudgetTitle;
    this.tvEmptyInfo = tvEmptyInfo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the card root; a non-null parent only lends its
    // layout params until addView below runs.
    View root = inflater.inflate(R.layout.item_home_budget, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBudgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks here with id set to that child, so the order of these blocks
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.budgetList;
      RecyclerView budgetList = ViewBindings.findChildViewById(rootView, id);
      if (budgetList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvBudgetTitle;
      TextView tvBudgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetTitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyInfo;
      TextView tvEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyInfo == null) {
        break missingId;
      }

      // The cast happens last; a root that is not a MaterialCardView throws ClassCastException
      // here.
      return new ItemHomeBudgetBinding((MaterialCardView) rootView, budgetList, divider, guideline,
          tvAction, tvBudgetTitle, tvEmptyInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
