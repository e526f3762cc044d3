/*
 * Binds the item_bill_detail_card layout to typed fields. Its ConstraintLayout root holds a Group,
 * a Guideline, an ImageView, a plain View and thirteen TextViews. inflate builds the tree and
 * delegates to bind. bind casts the root first, then resolves the seventeen children in a fixed
 * order and throws on the first absent one, so a returned instance has no null fields. The root is
 * exposed twice, through getRoot and as cardCL.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemBillDetailCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root cast, because findChildViewById only
   * searches descendants and would never return the root itself.
   */
  public final ConstraintLayout cardCL;

  /**
   * A ConstraintLayout Group; setting its visibility changes the visibility of each view it
   * references in the layout.
   */
  public final Group gAction;

  public final Guideline glMiddle;

  public final ImageView ivLogo;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  public final View middle;

  public final TextView tvAddPayment;

  public final TextView tvDate;

  public final TextView tvDescDL;

  public final TextView tvDescValue;

  public final TextView tvDescWH;

  public final TextView tvExpired;

  public final TextView tvMainTitle;

  public final TextView tvNotice;

  public final TextView tvPay;

  public final TextView tvSubTitle;

  public final TextView tvTotalAmount;

  public final TextView tvValue;

  public final TextView tvWithHolding;

  /**
   * Private; only bind calls it, after all seventeen lookups succeed.
   */
  private ItemBillDetailCardBinding(ConstraintLayout rootView, ConstraintLayout cardCL,
      Group gAction, Guideline glMiddle, ImageView ivLogo, View middle, TextView tvAddPayment,
      TextView tvDate, TextView tvDescDL, TextView tvDescValue, TextView tvDescWH,
      TextView tvExpired, TextView tvMainTitle, TextView tvNotice, TextView tvPay,
      TextView tvSubTitle, TextView tvTotalAmount, TextView tvValue, TextView tvWithHolding) {
    this.rootView = rootView;
    this.cardCL = cardCL;
    this.gAction = gAction;
    this.glMiddle = glMiddle;
    this.ivLogo = ivLogo;
    this.middle = middle;
    this.tvAddPayment = tvAddPayment;
    this.tvDate = tvDate;
    this.tvDescDL = tvDescDL;
    this.tvDescValue = tvDescValue;
    this.tvDescWH = tvDescWH;
    this.tvExpired = tvExpired;
    this.tvMainTitle = tvMainTitle;
    this.tvNotice = tvNotice;
    this.tvPay = tvPay;
    this.tvSubTitle = tvSubTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvValue = tvValue;
    this.tvWithHolding = tvWithHolding;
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
  public static ItemBillDetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the card root, not parent; parent still gives
    // it layout params.
    View root = inflater.inflate(R.layout.item_bill_detail_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBillDetailCardBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * Bind an existing view to a ViewBinding class.
   * @param rootView Root view of the hierarchy containing the views to bind to.
   */
  public static ItemBillDetailCardBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported below.
    ConstraintLayout cardCL = (ConstraintLayout) rootView;
    // The cast above precedes every lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing child could be reported.
    int id;
    missingId: {
      // Each lookup assigns the generic result to the declared type; a child with this id but of
      // another class throws ClassCastException instead of being treated as missing.
      Group gAction = ViewBindings.findChildViewById(rootView, R.id.gAction);
      if (gAction == null) {
        id = R.id.gAction;
        break missingId;
      }
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, R.id.glMiddle);
      if (glMiddle == null) {
        id = R.id.glMiddle;
        break missingId;
      }
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.ivLogo);
      if (ivLogo == null) {
        id = R.id.ivLogo;
        break missingId;
      }
      View middle = ViewBindings.findChildViewById(rootView, R.id.middle);
      if (middle == null) {
        id = R.id.middle;
        break missingId;
      }
      TextView tvAddPayment = ViewBindings.findChildViewById(rootView, R.id.tvAddPayment);
      if (tvAddPayment == null) {
        id = R.id.tvAddPayment;
        break missingId;
      }
      // The first absent view wins: with gAction through tvAddPayment present but tvDate absent,
      // id becomes R.id.tvDate and the remaining eleven lookups are skipped.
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
      TextView tvDescWH = ViewBindings.findChildViewById(rootView, R.id.tvDescWH);
      if (tvDescWH == null) {
        id = R.id.tvDescWH;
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
      TextView tvNotice = ViewBindings.findChildViewById(rootView, R.id.tvNotice);
      if (tvNotice == null) {
        id = R.id.tvNotice;
        break missingId;
      }
      TextView tvPay = ViewBindings.findChildViewById(rootView, R.id.tvPay);
      if (tvPay == null) {
        id = R.id.tvPay;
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
      TextView tvWithHolding = ViewBindings.findChildViewById(rootView, R.id.tvWithHolding);
      if (tvWithHolding == null) {
        id = R.id.tvWithHolding;
        break missingId;
      }
      // rootView is cast again here and cardCL is the earlier cast of the same object, so both
      // references point to one ConstraintLayout.
      return new ItemBillDetailCardBinding((ConstraintLayout) rootView, cardCL, gAction, glMiddle,
          ivLogo, middle, tvAddPayment, tvDate, tvDescDL, tvDescValue, tvDescWH, tvExpired,
          tvMainTitle, tvNotice, tvPay, tvSubTitle, tvTotalAmount, tvValue, tvWithHolding);
    }
    // Converts the id to its full resource name, such as package:id/tvDate, so the exception names
    // the view; a missing view surfaces as NullPointerException rather than as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
