/*
 * Gives typed access to the radio button and text view of the item_time_slot layout. inflate
 * builds the views from the layout, and bind checks both children by id before building the
 * binding. The root is a ConstraintLayout, returned by getRoot.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ItemTimeSlotBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton checkTimeSlot;

  @NonNull
  public final MaterialTextView timeSlotContent;

  private ItemTimeSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton checkTimeSlot, @NonNull MaterialTextView timeSlotContent) {
    this.rootView = rootView;
    this.checkTimeSlot = checkTimeSlot;
    this.timeSlotContent = timeSlotContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater, so attaching happens at most once,
    // through the addView below; that call requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeSlotBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The lookups run in a fixed order, checkTimeSlot before timeSlotContent, and id is updated
    // before each one so that a break leaves it on the id that failed.
    missingId: {
      id = R.id.checkTimeSlot;
      MaterialRadioButton checkTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (checkTimeSlot == null) {
        break missingId;
      }

      id = R.id.timeSlotContent;
      MaterialTextView timeSlotContent = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotContent == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast fails if the root is not a
      // ConstraintLayout.
      return new ItemTimeSlotBinding((ConstraintLayout) rootView, checkTimeSlot, timeSlotContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full resource name, in the form package:id/timeSlotContent, so the
    // message names the exact view id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
