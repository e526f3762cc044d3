/*
 * Binds the item_bill_card layout, a ConstraintLayout root with one ImageView and eight TextViews,
 * to final typed fields. inflate builds the view tree and hands it to bind. bind looks up each
 * child by id in a fixed order, stops at the first absent one, and otherwise calls the private
 * constructor, so every field of a returned instance is non-null and tied to that one hierarchy.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemBillCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivLogo;

  public final TextView tvDate;

  public final TextView tvDescDL;

  public final TextView tvDescValue;

  public final TextView tvExpired;

  public final TextView tvMainTitle;

  public final TextView tvSubTitle;

  public final TextView tvTotalAmount;

  public final TextView tvValue;

  /**
   * Private so that instances come only from bind, after its null checks.
   */
  private ItemBillCardBinding(ConstraintLayout rootView, ImageView ivLogo, TextView tvDate,
      TextView tvDescDL, TextView tvDescValue, TextView tvExpired, TextView tvMainTitle,
      TextView tvSubTitle, TextView tvTotalAmount, TextView tvValue) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvDate = tvDate;
    this.tvDescDL = tvDescDL;
    this.tvDescValue = tvDescValue;
    this.tvExpired = tvExpired;
    this.tvMainTitle = tvMainTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvValue = tvValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemBillCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBillCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.item_bill_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBillCardBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView and its generic result is assigned
      // to the declared type, so a view with this id but of another class throws
      // ClassCastException here instead of counting as missing.
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.ivLogo);
      if (ivLogo == null) {
        id = R.id.ivLogo;
        break missingId;
      }
      // Checks run in declaration order and only the first absent view is reported: with ivLogo
      // present but tvDate absent, id becomes R.id.tvDate and every later lookup is skipped.
      TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
      if (tvDate == null) {
        id = R.id.tvDate;
        break missingId;
      }
      TextView tvDescDL = ViewBindings.findChildViewById(rootView, R.id.tvDescDL);
      if (tvDescDL == null) {
        id = R.id.tvDescDL;
        break missingId;
      }
      TextView tvDescValue = ViewBindings.findChildViewById(rootView, R.id.tvDescValue);
      if (tvDescValue == null) {
        id = R.id.tvDescValue;
        break missingId;
      }
      TextView tvExpired = ViewBindings.findChildViewById(rootView, R.id.tvExpired);
      if (tvExpired == null) {
        id = R.id.tvExpired;
        break missingId;
      }
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, R.id.tvMainTitle);
      if (tvMainTitle == null) {
        id = R.id.tvMainTitle;
        break missingId;
      }
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, R.id.tvSubTitle);
      if (tvSubTitle == null) {
        id = R.id.tvSubTitle;
        break missingId;
      }
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, R.id.tvTotalAmount);
      if (tvTotalAmount == null) {
        id = R.id.tvTotalAmount;
        break missingId;
      }
      TextView tvValue = ViewBindings.findChildViewById(rootView, R.id.tvValue);
      if (tvValue == null) {
        id = R.id.tvValue;
        break missingId;
      }
      // Reached only when all nine lookups succeed; the cast throws if the root is not a
      // ConstraintLayout.
      return new ItemBillCardBinding((ConstraintLayout) rootView, ivLogo, tvDate, tvDescDL,
          tvDescValue, tvExpired, tvMainTitle, tvSubTitle, tvTotalAmount, tvValue);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/tvDate, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
