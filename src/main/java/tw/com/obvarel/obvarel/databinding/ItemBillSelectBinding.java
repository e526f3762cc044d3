/*
 * Binds the item_bill_select layout to five typed fields under a ConstraintLayout root: the
 * Guideline gl, the ImageView ivCheck and the TextViews tvSecOne, tvSecThree and tvSecTwo. The
 * inflate overloads build the view and hand it to bind, which can also wrap a view built
 * elsewhere. Lookups go in the order gl, ivCheck, tvSecOne, tvSecThree, tvSecTwo, and the first
 * missing id ends bind with a NullPointerException.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemBillSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvSecOne;

  @NonNull
  public final TextView tvSecThree;

  @NonNull
  public final TextView tvSecTwo;

  /**
   * The argument order puts tvSecThree before tvSecTwo, and bind passes them in that same order.
   */
  private ItemBillSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gl,
      @NonNull ImageView ivCheck, @NonNull TextView tvSecOne, @NonNull TextView tvSecThree,
      @NonNull TextView tvSecTwo) {
    this.rootView = rootView;
    this.gl = gl;
    this.ivCheck = ivCheck;
    this.tvSecOne = tvSecOne;
    this.tvSecThree = tvSecThree;
    this.tvSecTwo = tvSecTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    View root = inflater.inflate(R.layout.item_bill_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      // The lookup result is typed by the variable it is assigned to. A view with this id that is
      // not an ImageView therefore fails with ClassCastException rather than the missing-view
      // error.
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvSecOne;
      TextView tvSecOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSecOne == null) {
        break missingId;
      }

      id = R.id.tvSecThree;
      TextView tvSecThree = ViewBindings.findChildViewById(rootView, id);
      if (tvSecThree == null) {
        break missingId;
      }

      id = R.id.tvSecTwo;
      TextView tvSecTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvSecTwo == null) {
        break missingId;
      }

      return new ItemBillSelectBinding((ConstraintLayout) rootView, gl, ivCheck, tvSecOne,
          tvSecThree, tvSecTwo);
    }
    // If tvSecThree is missing, id is R.id.tvSecThree at the break and tvSecTwo is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
