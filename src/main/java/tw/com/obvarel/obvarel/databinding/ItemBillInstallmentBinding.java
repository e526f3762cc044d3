/*
 * Maps the item_bill_installment layout onto five typed fields under a ConstraintLayout root:
 * three plain Views (margin, shadow, vClick) and two TextViews (tvAmount, tvDesc). inflate turns
 * the layout resource into a view and passes it to bind, which serves both new and existing views.
 * Each id is searched in the order margin, shadow, tvAmount, tvDesc, vClick. The first one not
 * found ends the method with a NullPointerException naming it.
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

public final class ItemBillInstallmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View margin;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final View vClick;

  /**
   * Private, so instances come only from bind, which passes views it has already found.
   */
  private ItemBillInstallmentBinding(@NonNull ConstraintLayout rootView, @NonNull View margin,
      @NonNull View shadow, @NonNull TextView tvAmount, @NonNull TextView tvDesc,
      @NonNull View vClick) {
    this.rootView = rootView;
    this.margin = margin;
    this.shadow = shadow;
    this.tvAmount = tvAmount;
    this.tvDesc = tvDesc;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillInstallmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bill_installment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillInstallmentBinding bind(@NonNull View rootView) {
    // findChildViewById searches below rootView, so an id placed on the root itself is not found
    // here.
    int id;
    missingId: {
      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.vClick;
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      return new ItemBillInstallmentBinding((ConstraintLayout) rootView, margin, shadow, tvAmount,
          tvDesc, vClick);
    }
    // Suppose a layout is missing only vClick. It passes four lookups, then breaks with id set to
    // R.id.vClick, so the exception names vClick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
