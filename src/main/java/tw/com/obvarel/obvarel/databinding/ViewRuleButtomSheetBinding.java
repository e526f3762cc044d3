/*
 * Binds a constraint layout holding a single RecyclerView to typed fields. inflate inflates
 * R.layout.view_rule_buttom_sheet and passes the root to bind. bind looks up the RecyclerView by
 * id and throws a NullPointerException with its resource name if it is absent.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ViewRuleButtomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bottomSheetRcv;

  private ViewRuleButtomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bottomSheetRcv) {
    this.rootView = rootView;
    this.bottomSheetRcv = bottomSheetRcv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRuleButtomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRuleButtomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root. Attaching, when requested, happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_rule_buttom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRuleButtomSheetBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomSheetRcv;
      RecyclerView bottomSheetRcv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRcv == null) {
        break missingId;
      }

      // The root is cast only after the RecyclerView is found, so a non-ConstraintLayout root
      // throws ClassCastException here.
      return new ViewRuleButtomSheetBinding((ConstraintLayout) rootView, bottomSheetRcv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id can only be R.id.bottomSheetRcv at this point, the one lookup in the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
