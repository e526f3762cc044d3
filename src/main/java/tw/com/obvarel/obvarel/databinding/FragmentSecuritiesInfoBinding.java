/*
 * Gives typed access to the views of the fragment_securities_info layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads end in bind, which looks up every
 * required id under the root in a fixed order. It either returns an instance with every field set
 * or throws a NullPointerException naming the first id it could not find. The caller uses getRoot
 * as the content view and reaches the individual views through the public final fields.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

/**
 * Instances come only from bind, because the constructor is private and bind calls it only after
 * every lookup returned non-null, so no field of an existing instance is null.
 */
public final class FragmentSecuritiesInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the passed root to ConstraintLayout, so a
   * layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialTextView code;

  @NonNull
  public final MaterialTextView cost;

  @NonNull
  public final MaterialTextView costLabel;

  @NonNull
  public final MaterialTextView currentPrice;

  @NonNull
  public final MaterialTextView currentPriceLabel;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider5;

  @NonNull
  public final MaterialTextView meanStrikeValue;

  @NonNull
  public final MaterialTextView meanStrikeValueLabel;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView netValue;

  @NonNull
  public final MaterialTextView roi;

  /**
   * toolBar is an appcompat Toolbar, separate from the Material AppBarLayout in appBar; each is
   * looked up on its own and either one missing makes bind throw.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final MaterialTextView totalNetValueLabel;

  @NonNull
  public final MaterialTextView totalUnrealizedValue;

  @NonNull
  public final MaterialTextView totalUnrealizedValueLabel;

  @NonNull
  public final MaterialTextView tradeType;

  /**
   * A ConstraintLayout Group has no children of its own; a change to its visibility is applied to
   * the views it references, so this is the handle for showing or hiding those views together.
   */
  @NonNull
  public final Group tradeTypeGroup;

  @NonNull
  public final MaterialTextView tradeTypeLabel;

  @NonNull
  public final MaterialTextView twCost;

  @NonNull
  public final MaterialTextView twCurrentPrice;

  @NonNull
  public final MaterialTextView twMeanStrikePrice;

  @NonNull
  public final MaterialTextView volume;

  @NonNull
  public final MaterialTextView volumeLabel;

  /**
   * Receives each view after bind has checked it for null, in the same order as the fields; adding
   * a view means changing the fields, this parameter list, the assignments and the call in bind
   * together.
   */
  private FragmentSecuritiesInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialTextView code, @NonNull MaterialTextView cost,
      @NonNull MaterialTextView costLabel, @NonNull MaterialTextView currentPrice,
      @NonNull MaterialTextView currentPriceLabel, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider5,
      @NonNull MaterialTextView meanStrikeValue,
      @NonNull MaterialTextView meanStrikeValueLabel, @NonNull MaterialTextView name,
      @NonNull MaterialTextView netValue, @NonNull MaterialTextView roi, @NonNull Toolbar toolBar,
      @NonNull MaterialTextView totalNetValueLabel,
      @NonNull MaterialTextView totalUnrealizedValue,
      @NonNull MaterialTextView totalUnrealizedValueLabel,
      @NonNull MaterialTextView tradeType, @NonNull Group tradeTypeGroup,
      @NonNull MaterialTextView tradeTypeLabel, @NonNull MaterialTextView twCost,
      @NonNull MaterialTextView twCurrentPrice, @NonNull MaterialTextView twMeanStrikePrice,
      @NonNull MaterialTextView volume, @NonNull MaterialTextView volumeLabel) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.code = code;
    this.cost = cost;
    this.costLabel = costLabel;
    this.currentPrice = currentPrice;
    this.currentPriceLabel = currentPriceLabel;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider5 = divider5;
    this.meanStrikeValue = meanStrikeValue;
    this.meanStrikeValueLabel = meanStrikeValueLabel;
    this.name = name;
    this.netValue = netValue;
    this.roi = roi;
    this.toolBar = toolBar;
    this.totalNetValueLabel = totalNetValueLabel;
    this.totalUnrealizedValue = totalUnrealizedValue;
    this.totalUnrealizedValueLabel = totalUnrealizedValueLabel;
    this.tradeType = tradeType;
    this.tradeTypeGroup = tradeTypeGroup;
    this.tradeTypeLabel = tradeTypeLabel;
    this.twCost = twCost;
    this.twCurrentPrice = twCurrentPrice;
    this.twMeanStrikePrice = twMeanStrikePrice;
    this.volume = volume;
    this.volumeLabel = volumeLabel;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, which is the top view of the
   * inflated layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout's top element are not turned into layout
   * params and nothing is attached; this is the same as calling the three-argument form with null
   * and false.
   */
  @NonNull
  public static FragmentSecuritiesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritiesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns the layout's own
    // top view rather than parent; bind needs that view, while parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.fragment_securities_info, parent, false);
    // Adding the view by hand gives the same attached result as letting the inflater attach it,
    // but root keeps pointing at the layout itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind looks up every required child of the inflated root and throws a NullPointerException if
    // the layout lacks one.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, such as a fragment's existing view; it checks ids in
   * declaration order from appBar to volumeLabel and stops at the first one that is absent.
   */
  @NonNull
  public static FragmentSecuritiesInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A lookup that succeeds falls through to the next one; a null leaves the block by break and
    // skips the return, so the code after the block runs only on failure, with id still holding
    // the id that failed.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.code;
      MaterialTextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // Example: if appBar and code are found but cost is absent, id is R.id.cost at the break,
      // and the message names cost rather than any later view that is also missing.
      id = R.id.cost;
      MaterialTextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.costLabel;
      MaterialTextView costLabel = ViewBindings.findChildViewById(rootView, id);
      if (costLabel == null) {
        break missingId;
      }

      id = R.id.currentPrice;
      MaterialTextView currentPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.currentPriceLabel;
      MaterialTextView currentPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceLabel == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.meanStrikeValue;
      MaterialTextView meanStrikeValue = ViewBindings.findChildViewById(rootView, id);
      if (meanStrikeValue == null) {
        break missingId;
      }

      id = R.id.meanStrikeValueLabel;
      MaterialTextView meanStrikeValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (meanStrikeValueLabel == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.netValue;
      MaterialTextView netValue = ViewBindings.findChildViewById(rootView, id);
      if (netValue == null) {
        break missingId;
      }

      id = R.id.roi;
      MaterialTextView roi = ViewBindings.findChildViewById(rootView, id);
      if (roi == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.totalNetValueLabel;
      MaterialTextView totalNetValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalNetValueLabel == null) {
        break missingId;
      }

      id = R.id.totalUnrealizedValue;
      MaterialTextView totalUnrealizedValue = ViewBindings.findChildViewById(rootView, id);
      if (totalUnrealizedValue == null) {
        break missingId;
      }

      id = R.id.totalUnrealizedValueLabel;
      MaterialTextView totalUnrealizedValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalUnrealizedValueLabel == null) {
        break missingId;
      }

      id = R.id.tradeType;
      MaterialTextView tradeType = ViewBindings.findChildViewById(rootView, id);
      if (tradeType == null) {
        break missingId;
      }

      id = R.id.tradeTypeGroup;
      // The Group is a view in the hierarchy like the others, so it is looked up and required the
      // same way, although it only references other views.
      Group tradeTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (tradeTypeGroup == null) {
        break missingId;
      }

      id = R.id.tradeTypeLabel;
      MaterialTextView tradeTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tradeTypeLabel == null) {
        break missingId;
      }

      id = R.id.twCost;
      MaterialTextView twCost = ViewBindings.findChildViewById(rootView, id);
      if (twCost == null) {
        break missingId;
      }

      id = R.id.twCurrentPrice;
      MaterialTextView twCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (twCurrentPrice == null) {
        break missingId;
      }

      id = R.id.twMeanStrikePrice;
      MaterialTextView twMeanStrikePrice = ViewBindings.findChildViewById(rootView, id);
      if (twMeanStrikePrice == null) {
        break missingId;
      }

      id = R.id.volume;
      MaterialTextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volumeLabel;
      MaterialTextView volumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (volumeLabel == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The arguments must match the constructor's
      // parameter order: many of them share the type MaterialTextView, so swapping two would still
      // compile but bind the wrong view to a field.
      return new FragmentSecuritiesInfoBinding((ConstraintLayout) rootView, appBar, code, cost,
          costLabel, currentPrice, currentPriceLabel, divider1, divider2, divider3, divider5,
          meanStrikeValue, meanStrikeValueLabel, name, netValue, roi, toolBar, totalNetValueLabel,
          totalUnrealizedValue, totalUnrealizedValueLabel, tradeType, tradeTypeGroup,
          tradeTypeLabel, twCost, twCurrentPrice, twMeanStrikePrice, volume, volumeLabel);
    }
    // getResourceName gives "package:type/entry", e.g. "tw.com.obvarel.obvarel:id/roi" when
    // the roi lookup fails. Throwing here means callers never receive a partly bound layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
