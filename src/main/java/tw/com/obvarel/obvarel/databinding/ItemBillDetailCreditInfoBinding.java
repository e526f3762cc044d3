package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomProgress;

/**
 * rootView and creditLineContainer hold the same object. The other six fields are non-null, since
 * only bind() calls the private constructor and only after every lookup succeeds.
 */
public final class ItemBillDetailCreditInfoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout creditLineContainer;

  public final View margin;

  public final CustomProgress progress;

  public final View shadow;

  public final TextView tvAva;

  public final TextView tvCredit;

  public final TextView tvCreditLine;

  private ItemBillDetailCreditInfoBinding(ConstraintLayout rootView,
      ConstraintLayout creditLineContainer, View margin, CustomProgress progress, View shadow,
      TextView tvAva, TextView tvCredit, TextView tvCreditLine) {
    this.rootView = rootView;
    this.creditLineContainer = creditLineContainer;
    this.margin = margin;
    this.progress = progress;
    this.shadow = shadow;
    this.tvAva = tvAva;
    this.tvCredit = tvCredit;
    this.tvCreditLine = tvCreditLine;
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
  public static ItemBillDetailCreditInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False keeps root as the layout's ConstraintLayout, which bind() casts; attaching via the
    // inflater would return parent.
    View root = inflater.inflate(R.layout.item_bill_detail_credit_info, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBillDetailCreditInfoBinding inflate(LayoutInflater inflater) {
    // No parent, so layout_ attributes on the root get no LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Bind an existing view to a ViewBinding class.
   * @param rootView Root view of the hierarchy containing the views to bind to.
   */
  public static ItemBillDetailCreditInfoBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported below.
    ConstraintLayout creditLineContainer = (ConstraintLayout) rootView;
    // The cast above runs first, so a non-ConstraintLayout root throws ClassCastException before
    // any child is looked up.
    int id;
    missingId: {
      // Checked in field order from margin to tvCreditLine; only the first missing id reaches the
      // exception.
      View margin = ViewBindings.findChildViewById(rootView, R.id.margin);
      if (margin == null) {
        id = R.id.margin;
        break missingId;
      }
      CustomProgress progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }
      View shadow = ViewBindings.findChildViewById(rootView, R.id.shadow);
      if (shadow == null) {
        id = R.id.shadow;
        break missingId;
      }
      TextView tvAva = ViewBindings.findChildViewById(rootView, R.id.tvAva);
      if (tvAva == null) {
        id = R.id.tvAva;
        break missingId;
      }
      TextView tvCredit = ViewBindings.findChildViewById(rootView, R.id.tvCredit);
      if (tvCredit == null) {
        id = R.id.tvCredit;
        break missingId;
      }
      TextView tvCreditLine = ViewBindings.findChildViewById(rootView, R.id.tvCreditLine);
      if (tvCreditLine == null) {
        id = R.id.tvCreditLine;
        break missingId;
      }
      // Repeats the earlier cast on the same object, so it cannot fail at this point.
      return new ItemBillDetailCreditInfoBinding((ConstraintLayout) rootView, creditLineContainer,
          margin, progress, shadow, tvAva, tvCredit, tvCreditLine);
    }
    // getResourceName throws Resources.NotFoundException for an id with no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
