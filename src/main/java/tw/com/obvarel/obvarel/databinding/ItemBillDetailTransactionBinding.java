/*
 * Binds the item_bill_detail_transaction layout to nine typed fields under a ConstraintLayout
 * root: two Barriers and seven TextViews. The inflate overloads build the layout from its resource
 * and pass the result to bind, which can also be called on an existing view. Lookups run in a
 * fixed order and the first missing id aborts with an exception, so a returned binding never holds
 * a null field.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemBillDetailTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * barrier and barrier2 are ConstraintLayout helpers that take their position from other views
   * and draw nothing. bind still requires both, so a layout without them fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvOtherInfo;

  @NonNull
  public final TextView tvSummary;

  private ItemBillDetailTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrier2, @NonNull TextView tvAmount,
      @NonNull TextView tvAssetName, @NonNull TextView tvBank, @NonNull TextView tvDay,
      @NonNull TextView tvMonth, @NonNull TextView tvOtherInfo, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.tvAmount = tvAmount;
    this.tvAssetName = tvAssetName;
    this.tvBank = tvBank;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvOtherInfo = tvOtherInfo;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillDetailTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params,
    // and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillDetailTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the view is added below by addView, after
    // the inflater has used parent to build its layout params.
    View root = inflater.inflate(R.layout.item_bill_detail_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillDetailTransactionBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives a break and can
    // name the view that was missing.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAssetName;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvOtherInfo;
      TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout. Any other root throws
      // ClassCastException here, after all nine lookups have passed.
      return new ItemBillDetailTransactionBinding((ConstraintLayout) rootView, barrier, barrier2,
          tvAmount, tvAssetName, tvBank, tvDay, tvMonth, tvOtherInfo, tvSummary);
    }
    // Suppose the layout has every view up to tvBank but no tvDay. The sixth lookup returns null,
    // the break leaves id as R.id.tvDay, and the message ends with its full resource name, of the
    // form package:id/tvDay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
