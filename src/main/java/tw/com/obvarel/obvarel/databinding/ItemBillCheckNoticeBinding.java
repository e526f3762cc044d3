/*
 * Binds the item_bill_check_notice layout, two Guidelines, an ImageView and a TextView inside a
 * ConstraintLayout root. inflate produces the view tree and passes it to bind. bind verifies each
 * child in turn and builds the binding only when all four are found; otherwise it throws with the
 * missing view's resource name.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemBillCheckNoticeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Guidelines only position other views in a ConstraintLayout, yet bind still requires both, so
   * removing one from the layout makes every bind call fail.
   */
  public final Guideline glEnd;

  public final Guideline glStart;

  public final ImageView ivCheck;

  public final TextView tvCheck;

  private ItemBillCheckNoticeBinding(ConstraintLayout rootView, Guideline glEnd,
      Guideline glStart, ImageView ivCheck, TextView tvCheck) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivCheck = ivCheck;
    this.tvCheck = tvCheck;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemBillCheckNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBillCheckNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bill_check_notice, parent, false);
    // Attaching here rather than in inflater.inflate keeps root as the inflated view; parent must
    // be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBillCheckNoticeBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      Guideline glEnd = ViewBindings.findChildViewById(rootView, R.id.glEnd);
      if (glEnd == null) {
        id = R.id.glEnd;
        break missingId;
      }
      Guideline glStart = ViewBindings.findChildViewById(rootView, R.id.glStart);
      if (glStart == null) {
        id = R.id.glStart;
        break missingId;
      }
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, R.id.ivCheck);
      if (ivCheck == null) {
        id = R.id.ivCheck;
        break missingId;
      }
      TextView tvCheck = ViewBindings.findChildViewById(rootView, R.id.tvCheck);
      if (tvCheck == null) {
        id = R.id.tvCheck;
        break missingId;
      }
      // The root cast runs only after every child check passes, so a missing child is reported
      // before a wrong root type.
      return new ItemBillCheckNoticeBinding((ConstraintLayout) rootView, glEnd, glStart, ivCheck,
          tvCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
