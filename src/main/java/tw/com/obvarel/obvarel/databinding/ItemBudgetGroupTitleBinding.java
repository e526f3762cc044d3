/*
 * Binds the item_budget_group_title layout, rooted at a ConstraintLayout, to its two text views.
 * The inflate overloads build the tree and call bind, which looks up tvBudgetGroupCheck and then
 * tvBudgetGroupTitle. It throws a NullPointerException naming the first one absent, and otherwise
 * casts the root and stores both references.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemBudgetGroupTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBudgetGroupCheck;

  @NonNull
  public final TextView tvBudgetGroupTitle;

  /**
   * Private, so both fields are set only from lookups that bind has already checked for null.
   */
  private ItemBudgetGroupTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBudgetGroupCheck, @NonNull TextView tvBudgetGroupTitle) {
    this.rootView = rootView;
    this.tvBudgetGroupCheck = tvBudgetGroupCheck;
    this.tvBudgetGroupTitle = tvBudgetGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBudgetGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBudgetGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent supplies layout params only; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_budget_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBudgetGroupTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.tvBudgetGroupCheck;
      TextView tvBudgetGroupCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetGroupCheck == null) {
        break missingId;
      }

      id = R.id.tvBudgetGroupTitle;
      TextView tvBudgetGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetGroupTitle == null) {
        break missingId;
      }

      return new ItemBudgetGroupTitleBinding((ConstraintLayout) rootView, tvBudgetGroupCheck,
          tvBudgetGroupTitle);
    }
    // Example: if only tvBudgetGroupTitle is absent, the first lookup succeeds and id is
    // R.id.tvBudgetGroupTitle when the block is left, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
