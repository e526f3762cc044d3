/*
 * Binds the item_loan_card layout to typed fields: the ConstraintLayout groups fee, rate and
 * timePeriod, three guidelines, seven text views and a logo view. inflate builds the tree and bind
 * resolves all fourteen children by id in a fixed order. The private constructor then stores them
 * with the CardView root. The first child that cannot be found aborts binding with a
 * NullPointerException that names its id. Otherwise the returned object exposes every child
 * directly through final fields.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomCircularBankView;

/**
 * Binding for item_loan_card; the root is a CardView, so getRoot() returns a CardView, not a
 * ConstraintLayout.
 */
public final class ItemLoanCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout fee;

  /**
   * The three Guideline fields are layout anchors, but bind still requires each one, so removing
   * one from the XML makes bind throw.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glMiddle;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ConstraintLayout rate;

  @NonNull
  public final ConstraintLayout timePeriod;

  @NonNull
  public final TextView tvFeeDescription;

  @NonNull
  public final TextView tvFeeValue;

  @NonNull
  public final TextView tvItemDesc;

  @NonNull
  public final TextView tvRateDescription;

  @NonNull
  public final TextView tvRateValue;

  @NonNull
  public final TextView tvTimeDescription;

  @NonNull
  public final TextView tvTimeValue;

  /**
   * A project view class. bind casts the found view to it, so the XML must declare this type or a
   * subclass.
   */
  @NonNull
  public final CustomCircularBankView vLogo;

  private ItemLoanCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout fee,
      @NonNull Guideline glEnd, @NonNull Guideline glMiddle, @NonNull Guideline glStart,
      @NonNull ConstraintLayout rate, @NonNull ConstraintLayout timePeriod,
      @NonNull TextView tvFeeDescription, @NonNull TextView tvFeeValue,
      @NonNull TextView tvItemDesc, @NonNull TextView tvRateDescription,
      @NonNull TextView tvRateValue, @NonNull TextView tvTimeDescription,
      @NonNull TextView tvTimeValue, @NonNull CustomCircularBankView vLogo) {
    this.rootView = rootView;
    this.fee = fee;
    this.glEnd = glEnd;
    this.glMiddle = glMiddle;
    this.glStart = glStart;
    this.rate = rate;
    this.timePeriod = timePeriod;
    this.tvFeeDescription = tvFeeDescription;
    this.tvFeeValue = tvFeeValue;
    this.tvItemDesc = tvItemDesc;
    this.tvRateDescription = tvRateDescription;
    this.tvRateValue = tvRateValue;
    this.tvTimeDescription = tvTimeDescription;
    this.tvTimeValue = tvTimeValue;
    this.vLogo = vLogo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoanCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the card gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, and addView runs afterwards only if attachToParent is
    // true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_loan_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoanCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.fee;
      // Each lookup searches the root's children and casts the result. A null result breaks out
      // with id still set to the failed lookup.
      ConstraintLayout fee = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glMiddle;
      Guideline glMiddle = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.rate;
      ConstraintLayout rate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.timePeriod;
      ConstraintLayout timePeriod = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      id = R.id.tvFeeDescription;
      TextView tvFeeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeeDescription == null) {
        break missingId;
      }

      // Worked case: with tvFeeValue and tvTimeValue both missing, the break here exits with id
      // equal to R.id.tvFeeValue, so only tvFeeValue is named.
      id = R.id.tvFeeValue;
      TextView tvFeeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeeValue == null) {
        break missingId;
      }

      id = R.id.tvItemDesc;
      TextView tvItemDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
        break missingId;
      }

      id = R.id.tvRateDescription;
      TextView tvRateDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRateDescription == null) {
        break missingId;
      }

      id = R.id.tvRateValue;
      TextView tvRateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRateValue == null) {
        break missingId;
      }

      id = R.id.tvTimeDescription;
      TextView tvTimeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDescription == null) {
        break missingId;
      }

      id = R.id.tvTimeValue;
      TextView tvTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.vLogo;
      // If a view with this id exists but has another type, the cast throws ClassCastException
      // instead of the missing-view error.
      CustomCircularBankView vLogo = (CustomCircularBankView) ViewBindings.findChildViewById(rootView, id);
      if (vLogo == null) {
        break missingId;
      }

      // The cast to CardView matches getRoot's return type. A different root element throws
      // ClassCastException here.
      return new ItemLoanCardBinding((CardView) rootView, fee, glEnd, glMiddle, glStart, rate,
          timePeriod, tvFeeDescription, tvFeeValue, tvItemDesc, tvRateDescription, tvRateValue,
          tvTimeDescription, tvTimeValue, vLogo);
    }
    // id holds the lookup that returned null, and its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
