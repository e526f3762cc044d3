/*
 * Binds the item_bill_no_data layout, whose ConstraintLayout root is exposed twice, through
 * getRoot and as NoDataCL, together with the TextViews tvMessage and tvTitle. inflate creates the
 * view and calls bind. bind casts the root first, then looks up tvMessage and tvTitle in turn and
 * throws on the first one missing.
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

public final class ItemBillNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the one root view for both.
   */
  @NonNull
  public final ConstraintLayout NoDataCL;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private ItemBillNoDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout NoDataCL, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.NoDataCL = NoDataCL;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bill_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillNoDataBinding bind(@NonNull View rootView) {
    // The root layout itself is exposed as NoDataCL
    ConstraintLayout NoDataCL = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup. A root that is not a ConstraintLayout therefore
    // fails with ClassCastException before missing children are checked.
    int id;
    missingId: {
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBillNoDataBinding((ConstraintLayout) rootView, NoDataCL, tvMessage, tvTitle);
    }
    // If tvMessage is absent, tvTitle is never searched, and the message names tvMessage even when
    // both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
