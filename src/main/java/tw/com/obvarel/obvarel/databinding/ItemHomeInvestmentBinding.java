/*
 * Holds direct references to the six child views of an inflated item_home_investment card so
 * callers can reach them without repeated id lookups. Either inflate overload builds the view tree
 * from that layout and passes it to bind. bind finds every child by id, throws on the first one
 * absent, and only then calls the private constructor. bind can also be called on a tree inflated
 * elsewhere.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemHomeInvestmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View divide;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvInvestmentTitle;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvUnrealizedRate;

  @NonNull
  public final TextView tvUnrealizedValue;

  private ItemHomeInvestmentBinding(@NonNull MaterialCardView rootView, @NonNull View divide,
      @NonNull Guideline guideline, @NonNull TextView tvInvestmentTitle,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvUnrealizedRate,
      @NonNull TextView tvUnrealizedValue) {
    this.rootView = rootView;
    this.divide = divide;
    this.guideline = guideline;
    this.tvInvestmentTitle = tvInvestmentTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvUnrealizedRate = tvUnrealizedRate;
    this.tvUnrealizedValue = tvUnrealizedValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeInvestmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeInvestmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflate with true would return parent instead of
    // the card, and bind would then search and cast the wrong view. parent is still used for
    // LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_investment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeInvestmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view.
    // With divide and tvTotalAmount both missing, the checks stop at divide and only divide is
    // reported.
    missingId: {
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvInvestmentTitle;
      TextView tvInvestmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvUnrealizedRate;
      TextView tvUnrealizedRate = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedRate == null) {
        break missingId;
      }

      id = R.id.tvUnrealizedValue;
      TextView tvUnrealizedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedValue == null) {
        break missingId;
      }

      return new ItemHomeInvestmentBinding((MaterialCardView) rootView, divide, guideline,
          tvInvestmentTitle, tvTotalAmount, tvUnrealizedRate, tvUnrealizedValue);
    }
    // getResourceName puts the readable package:type/entry name in the message instead of the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
