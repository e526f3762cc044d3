/*
 * Binds the budget spinner style row: a ConstraintLayout with a divider View, a dropdown
 * ImageButton, and title and value TextViews. Only view references are kept; showing a value or
 * opening a dropdown is left to the code that uses this binding. bind resolves the four children
 * in the order divide, imgDropdown, tvBudgetSpinnerTitle, tvBudgetSpinnerValue and stops at the
 * first missing one.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ViewBudgetSpinnerStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, so any view class with id divide satisfies the lookup.
   */
  @NonNull
  public final View divide;

  /**
   * An ImageButton is required; a plain ImageView with this id would fail the cast at lookup with
   * ClassCastException.
   */
  @NonNull
  public final ImageButton imgDropdown;

  @NonNull
  public final TextView tvBudgetSpinnerTitle;

  @NonNull
  public final TextView tvBudgetSpinnerValue;

  private ViewBudgetSpinnerStyleBinding(@NonNull ConstraintLayout rootView, @NonNull View divide,
      @NonNull ImageButton imgDropdown, @NonNull TextView tvBudgetSpinnerTitle,
      @NonNull TextView tvBudgetSpinnerValue) {
    this.rootView = rootView;
    this.divide = divide;
    this.imgDropdown = imgDropdown;
    this.tvBudgetSpinnerTitle = tvBudgetSpinnerTitle;
    this.tvBudgetSpinnerValue = tvBudgetSpinnerValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBudgetSpinnerStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBudgetSpinnerStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_budget_spinner_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBudgetSpinnerStyleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.imgDropdown;
      ImageButton imgDropdown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropdown == null) {
        break missingId;
      }

      id = R.id.tvBudgetSpinnerTitle;
      TextView tvBudgetSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetSpinnerTitle == null) {
        break missingId;
      }

      id = R.id.tvBudgetSpinnerValue;
      TextView tvBudgetSpinnerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetSpinnerValue == null) {
        break missingId;
      }

      return new ViewBudgetSpinnerStyleBinding((ConstraintLayout) rootView, divide, imgDropdown,
          tvBudgetSpinnerTitle, tvBudgetSpinnerValue);
    }
    // When imgDropdown is absent, the message ends in its full resource name, one ending in
    // id/imgDropdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
