/*
 * Binds the item_exchange_rate_info layout, holding sixteen child references under a
 * ConstraintLayout root. Two of them, fromCountry and toCountry, are included layouts wrapped in
 * ItemCountryBinding. Both inflate overloads funnel into bind. bind looks up each child by id in a
 * fixed order, binds each include as soon as it is found, and only then calls the private
 * constructor. A missing child ends bind with a NullPointerException naming that id, so a returned
 * instance always has every field set.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * Adding a child means updating the field, the constructor parameters and assignments, and a
 * lookup in bind together. Otherwise the constructor call in bind no longer compiles or binds the
 * wrong view.
 */
public final class ItemExchangeRateInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final ImageView bgExchange;

  /**
   * The field is named dividerLine, but bind looks it up under the layout id divider_line. The
   * other fields match their ids.
   */
  @NonNull
  public final View dividerLine;

  /**
   * fromCountry and toCountry share the ItemCountryBinding type, so they expose the same members
   * and differ only in which include they wrap.
   */
  @NonNull
  public final ItemCountryBinding fromCountry;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final View middle;

  @NonNull
  public final ItemCountryBinding toCountry;

  @NonNull
  public final TextView tvAboutTWD;

  @NonNull
  public final TextView tvAccountDescription;

  @NonNull
  public final TextView tvAccountTotal;

  @NonNull
  public final TextView tvExchangeRate;

  @NonNull
  public final TextView tvHintFrom;

  @NonNull
  public final TextView tvHintTo;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvRate;

  /**
   * Performs only assignments. All lookups and null checks happen in bind before this is called.
   */
  private ItemExchangeRateInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bgCard,
      @NonNull ImageView bgExchange, @NonNull View dividerLine, @NonNull ItemCountryBinding fromCountry,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull View middle,
      @NonNull ItemCountryBinding toCountry, @NonNull TextView tvAboutTWD,
      @NonNull TextView tvAccountDescription, @NonNull TextView tvAccountTotal,
      @NonNull TextView tvExchangeRate, @NonNull TextView tvHintFrom, @NonNull TextView tvHintTo,
      @NonNull TextView tvPercent, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.bgExchange = bgExchange;
    this.dividerLine = dividerLine;
    this.fromCountry = fromCountry;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.middle = middle;
    this.toCountry = toCountry;
    this.tvAboutTWD = tvAboutTWD;
    this.tvAccountDescription = tvAccountDescription;
    this.tvAccountTotal = tvAccountTotal;
    this.tvExchangeRate = tvExchangeRate;
    this.tvHintFrom = tvHintFrom;
    this.tvHintTo = tvHintTo;
    this.tvPercent = tvPercent;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeRateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeRateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only contributes layout params. When attachToParent is
    // true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_exchange_rate_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of item_exchange_rate_info, since it is cast only
   * after all sixteen lookups pass.
   */
  @NonNull
  public static ItemExchangeRateInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.bgCard;
      CardView bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.bgExchange;
      ImageView bgExchange = ViewBindings.findChildViewById(rootView, id);
      if (bgExchange == null) {
        break missingId;
      }

      // A missing divider reports the name divider_line, not the field name dividerLine.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.fromCountry;
      View fromCountry = ViewBindings.findChildViewById(rootView, id);
      if (fromCountry == null) {
        break missingId;
      }
      // Bound right after its lookup, so this include is wrapped before glEnd is searched.
      ItemCountryBinding binding_fromCountry = ItemCountryBinding.bind(fromCountry);

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.middle;
      View middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.toCountry;
      View toCountry = ViewBindings.findChildViewById(rootView, id);
      if (toCountry == null) {
        break missingId;
      }
      // Same treatment as fromCountry: the include is wrapped in its own ItemCountryBinding before
      // the next lookup.
      ItemCountryBinding binding_toCountry = ItemCountryBinding.bind(toCountry);

      id = R.id.tvAboutTWD;
      TextView tvAboutTWD = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutTWD == null) {
        break missingId;
      }

      id = R.id.tvAccountDescription;
      TextView tvAccountDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDescription == null) {
        break missingId;
      }

      id = R.id.tvAccountTotal;
      TextView tvAccountTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTotal == null) {
        break missingId;
      }

      id = R.id.tvExchangeRate;
      TextView tvExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRate == null) {
        break missingId;
      }

      id = R.id.tvHintFrom;
      TextView tvHintFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvHintFrom == null) {
        break missingId;
      }

      id = R.id.tvHintTo;
      TextView tvHintTo = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTo == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // Arguments are positional. With eight TextView parameters in a row, swapping two would
      // compile but bind the wrong views.
      return new ItemExchangeRateInfoBinding((ConstraintLayout) rootView, bgCard, bgExchange,
          dividerLine, binding_fromCountry, glEnd, glStart, middle, binding_toCountry, tvAboutTWD,
          tvAccountDescription, tvAccountTotal, tvExchangeRate, tvHintFrom, tvHintTo, tvPercent,
          tvRate);
    }
    // Reached only via break missingId, while id still holds the failed lookup. A missing tvRate,
    // for example, yields a message ending in id/tvRate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
