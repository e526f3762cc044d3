/*
 * Binds the bottom_sheet_message layout, whose root ConstraintLayout doubles as the clLayout field
 * and whose only looked-up child is tvMessage. bind throws a NullPointerException naming tvMessage
 * if it is absent, and inflate attaches the root to parent by hand only when asked, which then
 * requires a non-null parent.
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

@SuppressWarnings("unused")
public final class BottomSheetMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final TextView tvMessage;

  private BottomSheetMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Used directly rather than searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before tvMessage is looked up.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot and clLayout return the same view.
      return new BottomSheetMessageBinding((ConstraintLayout) rootView, clLayout, tvMessage);
    }
    // Only the tvMessage lookup can break out, so id is always R.id.tvMessage when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
