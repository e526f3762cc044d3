/*
 * Keeps typed handles on the three children of the item_exchange_rate_head layout, an ImageButton
 * and two TextViews, under a ConstraintLayout root. Either inflate overload builds the view tree
 * and passes its root to bind. bind resolves the children by id in order and constructs the
 * binding only when all three exist. Otherwise it throws a NullPointerException naming the missing
 * id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * Carries no listeners or state of its own. The public fields are the views themselves, so changes
 * made through them act directly on the displayed layout.
 */
public final class ItemExchangeRateHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imgNote;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPricingCurrencyLab;

  private ItemExchangeRateHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imgNote, @NonNull TextView tvNote,
      @NonNull TextView tvPricingCurrencyLab) {
    this.rootView = rootView;
    this.imgNote = imgNote;
    this.tvNote = tvNote;
    this.tvPricingCurrencyLab = tvPricingCurrencyLab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeRateHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeRateHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given. The parent only shapes layout params, and a
    // true attach flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_exchange_rate_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides which id is reported when several are missing: imgNote first, then
   * tvNote, then tvPricingCurrencyLab.
   */
  @NonNull
  public static ItemExchangeRateHeadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.imgNote;
      ImageButton imgNote = ViewBindings.findChildViewById(rootView, id);
      if (imgNote == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvPricingCurrencyLab;
      TextView tvPricingCurrencyLab = ViewBindings.findChildViewById(rootView, id);
      if (tvPricingCurrencyLab == null) {
        break missingId;
      }

      // The root cast comes last, after every child is found, so a wrong root type surfaces as
      // ClassCastException here rather than as a missing-view error.
      return new ItemExchangeRateHeadBinding((ConstraintLayout) rootView, imgNote, tvNote,
          tvPricingCurrencyLab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
