/*
 * Binds a LinearLayout holding two Buttons, bt_checked and bt_not_charged. The root doubles as
 * viewCheckButton, so bind looks up only the two buttons and throws with the resource name of
 * whichever is missing first.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ViewBottomCheckButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btChecked;

  @NonNull
  public final Button btNotCharged;

  /**
   * Same object as rootView; bind assigns the root here rather than searching for a child.
   */
  @NonNull
  public final LinearLayout viewCheckButton;

  private ViewBottomCheckButtonBinding(@NonNull LinearLayout rootView, @NonNull Button btChecked,
      @NonNull Button btNotCharged, @NonNull LinearLayout viewCheckButton) {
    this.rootView = rootView;
    this.btChecked = btChecked;
    this.btNotCharged = btNotCharged;
    this.viewCheckButton = viewCheckButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomCheckButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomCheckButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_check_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomCheckButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bt_checked is checked before bt_not_charged, so if both are absent the message names
      // bt_checked.
      id = R.id.bt_checked;
      Button btChecked = ViewBindings.findChildViewById(rootView, id);
      if (btChecked == null) {
        break missingId;
      }

      id = R.id.bt_not_charged;
      Button btNotCharged = ViewBindings.findChildViewById(rootView, id);
      if (btNotCharged == null) {
        break missingId;
      }

      // Reached only after both buttons are found, so a root that is not a LinearLayout is
      // reported by ClassCastException only when the ids are present.
      LinearLayout viewCheckButton = (LinearLayout) rootView;

      return new ViewBottomCheckButtonBinding((LinearLayout) rootView, btChecked, btNotCharged,
          viewCheckButton);
    }
    // getResourceName turns the int id back into its full package:type/entry name, such as one
    // ending in id/bt_not_charged, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
