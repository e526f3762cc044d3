/*
 * Holds typed references to the seven child views of the item_exchange_rate_currency layout plus
 * its ConstraintLayout root. inflate turns the layout into views and hands the root to bind. bind
 * looks up each child by id in declaration order and stops at the first that is absent. Only when
 * all are found does it build the object through the private constructor. No included sub-layouts
 * are bound here, so every field is a plain view.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * Fields are public and final for direct access, while the root is reachable only through getRoot.
 */
public final class ItemExchangeRateCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgStroke;

  @NonNull
  public final TextView exchangeRateAllBank;

  @NonNull
  public final TextView exchangeRateMyBank;

  /**
   * A ConstraintLayout positioning helper. It is still required like any other child, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glMiddle;

  @NonNull
  public final View middle;

  @NonNull
  public final TextView tvCashMode;

  @NonNull
  public final TextView tvNoCashMode;

  private ItemExchangeRateCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgStroke, @NonNull TextView exchangeRateAllBank,
      @NonNull TextView exchangeRateMyBank, @NonNull Guideline glMiddle, @NonNull View middle,
      @NonNull TextView tvCashMode, @NonNull TextView tvNoCashMode) {
    this.rootView = rootView;
    this.bgStroke = bgStroke;
    this.exchangeRateAllBank = exchangeRateAllBank;
    this.exchangeRateMyBank = exchangeRateMyBank;
    this.glMiddle = glMiddle;
    this.middle = middle;
    this.tvCashMode = tvCashMode;
    this.tvNoCashMode = tvNoCashMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeRateCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeRateCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards lets parent supply layout params
    // while leaving attachment to the caller's flag. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_exchange_rate_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout, since it is cast at the end. A
   * different root type fails with ClassCastException only after all seven lookups succeed.
   */
  @NonNull
  public static ItemExchangeRateCurrencyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.bgStroke;
      View bgStroke = ViewBindings.findChildViewById(rootView, id);
      if (bgStroke == null) {
        break missingId;
      }

      id = R.id.exchangeRateAllBank;
      TextView exchangeRateAllBank = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateAllBank == null) {
        break missingId;
      }

      id = R.id.exchangeRateMyBank;
      TextView exchangeRateMyBank = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateMyBank == null) {
        break missingId;
      }

      id = R.id.glMiddle;
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.middle;
      View middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.tvCashMode;
      TextView tvCashMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCashMode == null) {
        break missingId;
      }

      id = R.id.tvNoCashMode;
      TextView tvNoCashMode = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCashMode == null) {
        break missingId;
      }

      return new ItemExchangeRateCurrencyBinding((ConstraintLayout) rootView, bgStroke,
          exchangeRateAllBank, exchangeRateMyBank, glMiddle, middle, tvCashMode, tvNoCashMode);
    }
    // Reached only after a failed lookup. getResourceName turns the numeric id into a readable
    // name, such as one ending in id/tvCashMode, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
