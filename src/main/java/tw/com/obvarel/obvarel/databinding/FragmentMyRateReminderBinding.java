/*
 * Binds the fragment_my_rate_reminder layout, whose root must be a CoordinatorLayout. inflate
 * builds the tree and passes the root to bind. bind casts the root, wraps the deleteBottomSheet
 * view in its own ViewDeleteReminderBottomSheetBinding, then resolves five more views by id. The
 * result exposes the nested binding as a field, so callers reach that sheet's views through
 * deleteBottomSheet.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class FragmentMyRateReminderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind fills both from the cast root, with no id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Built by passing the view found at R.id.deleteBottomSheet to
   * ViewDeleteReminderBottomSheetBinding.bind.
   */
  @NonNull
  public final ViewDeleteReminderBottomSheetBinding deleteBottomSheet;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddReminder;

  @NonNull
  public final TextView tvEmptyListHint;

  @NonNull
  public final View vMask;

  private FragmentMyRateReminderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ViewDeleteReminderBottomSheetBinding deleteBottomSheet,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAddReminder, @NonNull TextView tvEmptyListHint, @NonNull View vMask) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.deleteBottomSheet = deleteBottomSheet;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.tvAddReminder = tvAddReminder;
    this.tvEmptyListHint = tvEmptyListHint;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRateReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRateReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachment, if requested, happens via addView before bind.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_rate_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRateReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // if every id exists.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.deleteBottomSheet;
      // Found as a plain View because only its nested binding is stored; a missing id breaks out
      // before that binding is built.
      View deleteBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (deleteBottomSheet == null) {
        break missingId;
      }
      // Runs before layout and the remaining ids are checked.
      ViewDeleteReminderBottomSheetBinding binding_deleteBottomSheet = ViewDeleteReminderBottomSheetBinding.bind(deleteBottomSheet);

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAddReminder;
      TextView tvAddReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvAddReminder == null) {
        break missingId;
      }

      id = R.id.tvEmptyListHint;
      TextView tvEmptyListHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyListHint == null) {
        break missingId;
      }

      id = R.id.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // rootView is cast again here and also fills the coordinatorLayout parameter, so both fields
      // refer to the root.
      return new FragmentMyRateReminderBinding((CoordinatorLayout) rootView, coordinatorLayout,
          binding_deleteBottomSheet, layout, recyclerView, tvAddReminder, tvEmptyListHint, vMask);
    }
    // id is the first missing one in the order deleteBottomSheet, layout, recyclerView,
    // tvAddReminder, tvEmptyListHint, vMask. For example, with only vMask absent, the message
    // names vMask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
