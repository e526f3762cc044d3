/*
 * Collects the fifteen named children of an inflated item_home_month_balance card into final
 * fields: plain Views, Spaces, TextViews, two CustomProgress views and two nested
 * ViewHomeUndaterminedItemBinding objects. inflate creates the tree and delegates to bind. bind
 * checks each id in the same order as the fields, builds the two nested bindings from their found
 * views, and only then calls the constructor. Callers read children through the public fields and
 * the card through getRoot.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomProgress;

public final class ItemHomeMonthBalanceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View divide2;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final CustomProgress pCost;

  @NonNull
  public final CustomProgress pIncome;

  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCostLab;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvIncomeLab;

  @NonNull
  public final TextView tvLab;

  @NonNull
  public final View vMonthForeground;

  /**
   * Not the View itself but the object that ViewHomeUndaterminedItemBinding.bind returned for the
   * child with id vUndaterminedCategory.
   */
  @NonNull
  public final ViewHomeUndaterminedItemBinding vUndaterminedCategory;

  /**
   * Built the same way from the child with id vUndaterminedTransfer; both fields share one type
   * yet wrap different children.
   */
  @NonNull
  public final ViewHomeUndaterminedItemBinding vUndaterminedTransfer;

  private ItemHomeMonthBalanceBinding(@NonNull MaterialCardView rootView, @NonNull View divide2,
      @NonNull View dividerLine, @NonNull CustomProgress pCost, @NonNull CustomProgress pIncome,
      @NonNull Space space, @NonNull Space space2, @NonNull TextView tvAmount,
      @NonNull TextView tvCost, @NonNull TextView tvCostLab, @NonNull TextView tvIncome,
      @NonNull TextView tvIncomeLab, @NonNull TextView tvLab, @NonNull View vMonthForeground,
      @NonNull ViewHomeUndaterminedItemBinding vUndaterminedCategory,
      @NonNull ViewHomeUndaterminedItemBinding vUndaterminedTransfer) {
    this.rootView = rootView;
    this.divide2 = divide2;
    this.dividerLine = dividerLine;
    this.pCost = pCost;
    this.pIncome = pIncome;
    this.space = space;
    this.space2 = space2;
    this.tvAmount = tvAmount;
    this.tvCost = tvCost;
    this.tvCostLab = tvCostLab;
    this.tvIncome = tvIncome;
    this.tvIncomeLab = tvIncomeLab;
    this.tvLab = tvLab;
    this.vMonthForeground = vMonthForeground;
    this.vUndaterminedCategory = vUndaterminedCategory;
    this.vUndaterminedTransfer = vUndaterminedTransfer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMonthBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMonthBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets parent supply LayoutParams while still
    // returning the card itself, which bind requires as its root.
    View root = inflater.inflate(R.layout.item_home_month_balance, parent, false);
    // addView happens only after inflation, so a null parent with attachToParent true fails here
    // rather than inside the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMonthBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divide2;
      View divide2 = ViewBindings.findChildViewById(rootView, id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.pCost;
      // The lookup returns whatever type the receiving variable declares, so a view with this id
      // that is not a CustomProgress fails on assignment with ClassCastException.
      CustomProgress pCost = ViewBindings.findChildViewById(rootView, id);
      if (pCost == null) {
        break missingId;
      }

      id = R.id.pIncome;
      CustomProgress pIncome = ViewBindings.findChildViewById(rootView, id);
      if (pIncome == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvCostLab;
      TextView tvCostLab = ViewBindings.findChildViewById(rootView, id);
      if (tvCostLab == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tvIncomeLab;
      TextView tvIncomeLab = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeLab == null) {
        break missingId;
      }

      id = R.id.tvLab;
      TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      id = R.id.vMonthForeground;
      View vMonthForeground = ViewBindings.findChildViewById(rootView, id);
      if (vMonthForeground == null) {
        break missingId;
      }

      // The nested children are first found as plain Views and checked for null like the others;
      // only a found view is handed to the nested bind.
      id = R.id.vUndaterminedCategory;
      View vUndaterminedCategory = ViewBindings.findChildViewById(rootView, id);
      if (vUndaterminedCategory == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged, since
      // nothing here catches it.
      ViewHomeUndaterminedItemBinding binding_vUndaterminedCategory = ViewHomeUndaterminedItemBinding.bind(vUndaterminedCategory);

      id = R.id.vUndaterminedTransfer;
      View vUndaterminedTransfer = ViewBindings.findChildViewById(rootView, id);
      if (vUndaterminedTransfer == null) {
        break missingId;
      }
      ViewHomeUndaterminedItemBinding binding_vUndaterminedTransfer = ViewHomeUndaterminedItemBinding.bind(vUndaterminedTransfer);

      // All fifteen lookups and both nested binds have succeeded at this point. The cast to
      // MaterialCardView throws ClassCastException for any other root type.
      return new ItemHomeMonthBalanceBinding((MaterialCardView) rootView, divide2, dividerLine,
          pCost, pIncome, space, space2, tvAmount, tvCost, tvCostLab, tvIncome, tvIncomeLab, tvLab,
          vMonthForeground, binding_vUndaterminedCategory, binding_vUndaterminedTransfer);
    }
    // Reached only through a break, with id still holding the first failed lookup. With tvCost and
    // tvLab both absent, the message names tvCost, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
