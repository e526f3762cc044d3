/*
 * Holds typed references to the views of the fragment_transaction_info layout, so callers can
 * reach each view without searching the tree again. Callers get an instance in one of two ways:
 * through either inflate method, which builds the view tree and then calls bind, or by passing an
 * already inflated root straight to bind. bind looks up all 28 child views by id in a fixed order
 * and hands them to the private constructor, which stores them in final fields, while the root is
 * kept apart and returned by getRoot. If any child is absent, no binding is made and a
 * NullPointerException naming the first absent id is thrown.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

/**
 * Only bind creates instances, so every public field refers to a view that was found under the
 * same root, and no field is reassigned after construction.
 */
public final class FragmentTransactionInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is ConstraintLayout because
   * bind casts the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialTextView code;

  /**
   * The five dividers are typed as plain View, so bind accepts any View subclass at those ids, but
   * like every other field each one must be present or bind throws.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final MaterialTextView name;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so a
   * single call on this field can show or hide several views together.
   */
  @NonNull
  public final Group realizedGroup;

  @NonNull
  public final MaterialTextView realizedValue;

  @NonNull
  public final MaterialTextView realizedValueLabel;

  @NonNull
  public final MaterialTextView roi;

  @NonNull
  public final MaterialTextView roiLabel;

  /**
   * A Space draws nothing, yet it is still a required lookup in bind, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final MaterialTextView strikePrice;

  @NonNull
  public final MaterialTextView strikePriceLabel;

  @NonNull
  public final MaterialTextView strikeValue;

  @NonNull
  public final MaterialTextView strikeValueLabel;

  /**
   * Named toolBar after its id R.id.toolBar, while the other bindings here use toolbar, so code
   * shared between these screens cannot rely on one field name.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final MaterialTextView tradeDate;

  @NonNull
  public final MaterialTextView tradeDateLabel;

  @NonNull
  public final MaterialTextView tradeType;

  @NonNull
  public final MaterialTextView tradeTypeLabel;

  @NonNull
  public final MaterialButton transactionTradeType;

  @NonNull
  public final MaterialTextView twStrikePrice;

  @NonNull
  public final MaterialTextView twStrikeValue;

  @NonNull
  public final MaterialTextView volume;

  @NonNull
  public final MaterialTextView volumeLabel;

  /**
   * Private so that a binding can only be made through bind once every view has been checked; it
   * copies each argument into the field of the same name and validates nothing itself.
   */
  private FragmentTransactionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialTextView code, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull MaterialTextView name, @NonNull Group realizedGroup,
      @NonNull MaterialTextView realizedValue, @NonNull MaterialTextView realizedValueLabel,
      @NonNull MaterialTextView roi, @NonNull MaterialTextView roiLabel,
      @NonNull Space spaceBottom, @NonNull MaterialTextView strikePrice,
      @NonNull MaterialTextView strikePriceLabel, @NonNull MaterialTextView strikeValue,
      @NonNull MaterialTextView strikeValueLabel, @NonNull Toolbar toolBar,
      @NonNull MaterialTextView tradeDate, @NonNull MaterialTextView tradeDateLabel,
      @NonNull MaterialTextView tradeType, @NonNull MaterialTextView tradeTypeLabel,
      @NonNull MaterialButton transactionTradeType, @NonNull MaterialTextView twStrikePrice,
      @NonNull MaterialTextView twStrikeValue, @NonNull MaterialTextView volume,
      @NonNull MaterialTextView volumeLabel) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.code = code;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.name = name;
    this.realizedGroup = realizedGroup;
    this.realizedValue = realizedValue;
    this.realizedValueLabel = realizedValueLabel;
    this.roi = roi;
    this.roiLabel = roiLabel;
    this.spaceBottom = spaceBottom;
    this.strikePrice = strikePrice;
    this.strikePriceLabel = strikePriceLabel;
    this.strikeValue = strikeValue;
    this.strikeValueLabel = strikeValueLabel;
    this.toolBar = toolBar;
    this.tradeDate = tradeDate;
    this.tradeDateLabel = tradeDateLabel;
    this.tradeType = tradeType;
    this.tradeTypeLabel = tradeTypeLabel;
    this.transactionTradeType = transactionTradeType;
    this.twStrikePrice = twStrikePrice;
    this.twStrikeValue = twStrikeValue;
    this.volume = volume;
    this.volumeLabel = volumeLabel;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout; this is the view to attach or
   * hand to the host, and all the public fields are views found beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's XML layout parameters are
   * not resolved against any container, and the caller must attach the root itself.
   */
  @NonNull
  public static FragmentTransactionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step; when attachToParent is true, parent must be non-null because
   * it is used to add the root view.
   */
  @NonNull
  public static FragmentTransactionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // parent without attaching, so the returned view is the layout's own root and not parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_transaction_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown while the
    // inflated root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree of this layout, including one inflated elsewhere; rootView must be
   * a ConstraintLayout, or the cast at the end throws ClassCastException even after every lookup
   * succeeds.
   */
  @NonNull
  public static FragmentTransactionInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each step sets id before its lookup, so on a break id still names the view that was not
    // found; because the order is fixed, when several views are absent the error names the first
    // in this order, e.g. with divider3 and roi both absent the block breaks at divider3 and roi
    // is never searched.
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

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.realizedGroup;
      Group realizedGroup = ViewBindings.findChildViewById(rootView, id);
      if (realizedGroup == null) {
        break missingId;
      }

      id = R.id.realizedValue;
      MaterialTextView realizedValue = ViewBindings.findChildViewById(rootView, id);
      if (realizedValue == null) {
        break missingId;
      }

      id = R.id.realizedValueLabel;
      MaterialTextView realizedValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (realizedValueLabel == null) {
        break missingId;
      }

      id = R.id.roi;
      MaterialTextView roi = ViewBindings.findChildViewById(rootView, id);
      if (roi == null) {
        break missingId;
      }

      id = R.id.roiLabel;
      MaterialTextView roiLabel = ViewBindings.findChildViewById(rootView, id);
      if (roiLabel == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.strikePrice;
      MaterialTextView strikePrice = ViewBindings.findChildViewById(rootView, id);
      if (strikePrice == null) {
        break missingId;
      }

      id = R.id.strikePriceLabel;
      MaterialTextView strikePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (strikePriceLabel == null) {
        break missingId;
      }

      id = R.id.strikeValue;
      MaterialTextView strikeValue = ViewBindings.findChildViewById(rootView, id);
      if (strikeValue == null) {
        break missingId;
      }

      id = R.id.strikeValueLabel;
      MaterialTextView strikeValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (strikeValueLabel == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tradeDate;
      MaterialTextView tradeDate = ViewBindings.findChildViewById(rootView, id);
      if (tradeDate == null) {
        break missingId;
      }

      id = R.id.tradeDateLabel;
      MaterialTextView tradeDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tradeDateLabel == null) {
        break missingId;
      }

      id = R.id.tradeType;
      MaterialTextView tradeType = ViewBindings.findChildViewById(rootView, id);
      if (tradeType == null) {
        break missingId;
      }

      id = R.id.tradeTypeLabel;
      MaterialTextView tradeTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tradeTypeLabel == null) {
        break missingId;
      }

      id = R.id.transactionTradeType;
      MaterialButton transactionTradeType = ViewBindings.findChildViewById(rootView, id);
      if (transactionTradeType == null) {
        break missingId;
      }

      id = R.id.twStrikePrice;
      MaterialTextView twStrikePrice = ViewBindings.findChildViewById(rootView, id);
      if (twStrikePrice == null) {
        break missingId;
      }

      id = R.id.twStrikeValue;
      MaterialTextView twStrikeValue = ViewBindings.findChildViewById(rootView, id);
      if (twStrikeValue == null) {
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

      // Reached only when all 28 lookups returned non-null; the argument order must match the
      // constructor's parameters exactly, because most of them share the MaterialTextView type and
      // a swap would still compile.
      return new FragmentTransactionInfoBinding((ConstraintLayout) rootView, appBar, code, divider1,
          divider2, divider3, divider4, divider5, name, realizedGroup, realizedValue,
          realizedValueLabel, roi, roiLabel, spaceBottom, strikePrice, strikePriceLabel,
          strikeValue, strikeValueLabel, toolBar, tradeDate, tradeDateLabel, tradeType,
          tradeTypeLabel, transactionTradeType, twStrikePrice, twStrikeValue, volume, volumeLabel);
    }
    // Turns the int id into its resource name for a readable message, in the package:type/entry
    // form that Resources.getResourceName returns, e.g. a name ending in id/divider3.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a binding whose fields are all
    // non-null or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
