/*
 * Gives typed access to the ten child views of layout item_td_bank under a CardView root: a plain
 * View, a CustomCircularBankView, two AppCompatTextViews and six TextViews. inflate creates the
 * tree and hands its root to bind. bind looks each child up by id in field order and throws a
 * NullPointerException naming the first absent one. Otherwise it builds an instance whose fields
 * are all non-null. The Fix and Float views form two matching sets of interest, description and
 * value views.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomCircularBankView;

public final class ItemTdBankBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  public final View divider;

  public final CustomCircularBankView ivLogo;

  public final TextView tvBankBalance;

  /**
   * Declared as AppCompatTextView, so the view inflated under this id must be that type or a
   * subclass, or the assignment in bind fails.
   */
  public final AppCompatTextView tvFixInterest;

  public final TextView tvFixRateDesc;

  public final TextView tvFixRateValue;

  public final AppCompatTextView tvFloatInterest;

  public final TextView tvFloatRateDesc;

  public final TextView tvFloatRateValue;

  public final TextView tvNoCase;

  private ItemTdBankBinding(final CardView rootView, final View divider,
      final CustomCircularBankView ivLogo, final TextView tvBankBalance,
      final AppCompatTextView tvFixInterest, final TextView tvFixRateDesc,
      final TextView tvFixRateValue, final AppCompatTextView tvFloatInterest,
      final TextView tvFloatRateDesc, final TextView tvFloatRateValue, final TextView tvNoCase) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivLogo = ivLogo;
    this.tvBankBalance = tvBankBalance;
    this.tvFixInterest = tvFixInterest;
    this.tvFixRateDesc = tvFixRateDesc;
    this.tvFixRateValue = tvFixRateValue;
    this.tvFloatInterest = tvFloatInterest;
    this.tvFloatRateDesc = tvFloatRateDesc;
    this.tvFloatRateValue = tvFloatRateValue;
    this.tvNoCase = tvNoCase;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Lookup order matches the constructor's parameter order; all ten must succeed before the
   * CardView cast at the return runs.
   */
  public static ItemTdBankBinding bind(final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      // findChildViewById returns a generic type, so if the layout holds some other view class
      // under ivLogo the failure is a ClassCastException on this assignment, not the null check
      // below.
      CustomCircularBankView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvBankBalance;
      TextView tvBankBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBankBalance == null) {
        break missingId;
      }

      id = R.id.tvFixInterest;
      AppCompatTextView tvFixInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvFixInterest == null) {
        break missingId;
      }

      id = R.id.tvFixRateDesc;
      TextView tvFixRateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFixRateDesc == null) {
        break missingId;
      }

      id = R.id.tvFixRateValue;
      TextView tvFixRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFixRateValue == null) {
        break missingId;
      }

      id = R.id.tvFloatInterest;
      AppCompatTextView tvFloatInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatInterest == null) {
        break missingId;
      }

      id = R.id.tvFloatRateDesc;
      TextView tvFloatRateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatRateDesc == null) {
        break missingId;
      }

      id = R.id.tvFloatRateValue;
      TextView tvFloatRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatRateValue == null) {
        break missingId;
      }

      id = R.id.tvNoCase;
      TextView tvNoCase = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCase == null) {
        break missingId;
      }

      return new ItemTdBankBinding((CardView) rootView, divider, ivLogo, tvBankBalance,
          tvFixInterest, tvFixRateDesc, tvFixRateValue, tvFloatInterest, tvFloatRateDesc,
          tvFloatRateValue, tvNoCase);
    }
    // E.g. if every view through tvFloatRateValue exists but tvNoCase does not, id is
    // R.id.tvNoCase and only that name is reported.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemTdBankBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTdBankBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated CardView rather than parent;
    // attaching is done below.
    final View root = inflater.inflate(R.layout.item_td_bank, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }
}
