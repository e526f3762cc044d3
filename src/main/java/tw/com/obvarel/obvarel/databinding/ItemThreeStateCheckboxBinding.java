/*
 * Wraps the item_three_state_checkbox layout so callers get its checkbox and groupName views as
 * typed fields rather than looking them up by id. Both inflate overloads build the view tree and
 * then hand the root to bind. bind either returns a binding whose fields are all non-null or
 * throws, so no half-filled instance ever exists.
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
import tw.com.obvarel.obvarel.ui.custom.ThreeStateCheckbox;

public final class ItemThreeStateCheckboxBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThreeStateCheckbox checkbox;

  @NonNull
  public final TextView groupName;

  private ItemThreeStateCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThreeStateCheckbox checkbox, @NonNull TextView groupName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreeStateCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout parameters have nothing to resolve against, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreeStateCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching happens in the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_three_state_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreeStateCheckboxBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id always holds the last id tried, so a break leaves it naming the absent view; e.g. with
    // checkbox found but groupName absent, id ends as R.id.groupName.
    missingId: {
      id = R.id.checkbox;
      ThreeStateCheckbox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ItemThreeStateCheckboxBinding((ConstraintLayout) rootView, checkbox, groupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
