/*
 * Gives typed access to the item_bill_out_bank layout: two Guidelines and four TextViews
 * (tvDescOB, tvMBAccount, tvNameOB, tvOB) under a ConstraintLayout root. inflate builds the view
 * tree from the layout resource and passes it to bind, which can also be used directly on an
 * existing view. bind searches the six ids in a fixed order and throws on the first one it cannot
 * find, so no field of a returned binding is null.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemBillOutBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView tvDescOB;

  @NonNull
  public final TextView tvMBAccount;

  @NonNull
  public final TextView tvNameOB;

  @NonNull
  public final TextView tvOB;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ItemBillOutBankBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull TextView tvDescOB, @NonNull TextView tvMBAccount,
      @NonNull TextView tvNameOB, @NonNull TextView tvOB) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.tvDescOB = tvDescOB;
    this.tvMBAccount = tvMBAccount;
    this.tvNameOB = tvNameOB;
    this.tvOB = tvOB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillOutBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillOutBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.item_bill_out_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillOutBankBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.tvDescOB;
      TextView tvDescOB = ViewBindings.findChildViewById(rootView, id);
      if (tvDescOB == null) {
        break missingId;
      }

      id = R.id.tvMBAccount;
      TextView tvMBAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMBAccount == null) {
        break missingId;
      }

      id = R.id.tvNameOB;
      TextView tvNameOB = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOB == null) {
        break missingId;
      }

      id = R.id.tvOB;
      TextView tvOB = ViewBindings.findChildViewById(rootView, id);
      if (tvOB == null) {
        break missingId;
      }

      return new ItemBillOutBankBinding((ConstraintLayout) rootView, glEnd, glStart, tvDescOB,
          tvMBAccount, tvNameOB, tvOB);
    }
    // Suppose tvMBAccount is absent. glEnd, glStart and tvDescOB are found, the fourth lookup
    // breaks, and the exception names tvMBAccount; tvNameOB and tvOB are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
