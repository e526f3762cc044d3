package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomCircularBankView;

/**
 * Only bind() reaches the private constructor, and only once all six child lookups succeed, so no
 * bound child view is null.
 */
public final class ItemBillAssetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline glDivider;

  public final CustomCircularBankView ivType;

  public final TextView tvAssetId;

  public final TextView tvAssetName;

  public final TextView tvAssetStatus;

  public final AppCompatTextView tvMoney;

  private ItemBillAssetBinding(ConstraintLayout rootView, Guideline glDivider,
      CustomCircularBankView ivType, TextView tvAssetId, TextView tvAssetName,
      TextView tvAssetStatus, AppCompatTextView tvMoney) {
    this.rootView = rootView;
    this.glDivider = glDivider;
    this.ivType = ivType;
    this.tvAssetId = tvAssetId;
    this.tvAssetName = tvAssetName;
    this.tvAssetStatus = tvAssetStatus;
    this.tvMoney = tvMoney;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout from a {@link LayoutInflater} into the
   * {@link ViewGroup}. If {@code attachToParent} is {@code true}, the inflated layout will be
   * attached to {@code parent}.
   *
   *
   * @param inflater The LayoutInflater used to inflate the XML.
   * @param parent The optional parent to be used for the inflated layout.
   * @param attachToParent Whether the inflated layout should be attached to the parent.
   */
  public static ItemBillAssetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps root as the inflated ConstraintLayout. Attaching through the inflater
    // would return parent instead, and bind() would cast the wrong view.
    View root = inflater.inflate(R.layout.item_bill_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBillAssetBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no parent to build LayoutParams
    // from.
    return inflate(inflater, null, false);
  }

  /**
   * Bind an existing view to a ViewBinding class.
   * @param rootView Root view of the hierarchy containing the views to bind to.
   */
  public static ItemBillAssetBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing id is ever
    // reported even if later views are also absent.
    missingId: {
      Guideline glDivider = ViewBindings.findChildViewById(rootView, R.id.glDivider);
      if (glDivider == null) {
        id = R.id.glDivider;
        break missingId;
      }
      CustomCircularBankView ivType = ViewBindings.findChildViewById(rootView, R.id.ivType);
      if (ivType == null) {
        id = R.id.ivType;
        break missingId;
      }
      TextView tvAssetId = ViewBindings.findChildViewById(rootView, R.id.tvAssetId);
      if (tvAssetId == null) {
        id = R.id.tvAssetId;
        break missingId;
      }
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, R.id.tvAssetName);
      if (tvAssetName == null) {
        id = R.id.tvAssetName;
        break missingId;
      }
      TextView tvAssetStatus = ViewBindings.findChildViewById(rootView, R.id.tvAssetStatus);
      if (tvAssetStatus == null) {
        id = R.id.tvAssetStatus;
        break missingId;
      }
      AppCompatTextView tvMoney = ViewBindings.findChildViewById(rootView, R.id.tvMoney);
      if (tvMoney == null) {
        id = R.id.tvMoney;
        break missingId;
      }
      // The root is cast only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemBillAssetBinding((ConstraintLayout) rootView, glDivider, ivType, tvAssetId,
          tvAssetName, tvAssetStatus, tvMoney);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name in these resources,
    // which would replace the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
