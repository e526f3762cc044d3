/*
 * Binds the item_budget_not_in_progress layout, whose root is a MaterialCardView rather than a
 * ConstraintLayout, to a button and two text views. inflate builds the tree and delegates to bind,
 * which checks btnCreateBudget, tvNewBudgetSubTitle and tvNewBudgetTitle in that order. It throws
 * a NullPointerException naming the first missing one. Otherwise it casts the root to
 * MaterialCardView and stores all four references.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemBudgetNotInProgressBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot hands callers the card directly without a cast on their
   * side.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCreateBudget;

  @NonNull
  public final TextView tvNewBudgetSubTitle;

  @NonNull
  public final TextView tvNewBudgetTitle;

  private ItemBudgetNotInProgressBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCreateBudget, @NonNull TextView tvNewBudgetSubTitle,
      @NonNull TextView tvNewBudgetTitle) {
    this.rootView = rootView;
    this.btnCreateBudget = btnCreateBudget;
    this.tvNewBudgetSubTitle = tvNewBudgetSubTitle;
    this.tvNewBudgetTitle = tvNewBudgetTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBudgetNotInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes go unresolved and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBudgetNotInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the view is added at most once, below. A null parent with
    // attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_budget_not_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBudgetNotInProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnCreateBudget;
      MaterialButton btnCreateBudget = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateBudget == null) {
        break missingId;
      }

      id = R.id.tvNewBudgetSubTitle;
      TextView tvNewBudgetSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBudgetSubTitle == null) {
        break missingId;
      }

      id = R.id.tvNewBudgetTitle;
      TextView tvNewBudgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBudgetTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a MaterialCardView. It runs
      // only after all three children were found.
      return new ItemBudgetNotInProgressBinding((MaterialCardView) rootView, btnCreateBudget,
          tvNewBudgetSubTitle, tvNewBudgetTitle);
    }
    // Example: with btnCreateBudget present but tvNewBudgetSubTitle absent, id is
    // R.id.tvNewBudgetSubTitle, and tvNewBudgetTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
