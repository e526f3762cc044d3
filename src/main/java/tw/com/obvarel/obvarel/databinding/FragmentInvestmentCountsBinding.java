/*
 * Wraps the inflated investment-counts layout, resolving 32 descendant views once into final
 * fields so callers reach them without repeated lookups. Callers either call inflate, which
 * inflates R.layout.fragment_investment_counts and hands the result to bind, or call bind directly
 * on a view they already hold. bind checks every required id in turn and builds the object through
 * the private constructor only when all are present. Otherwise it throws, naming the first missing
 * id. getRoot returns the top-level ConstraintLayout for callers that need the whole layout.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import tw.com.obvarel.obvarel.R;

public final class FragmentInvestmentCountsBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the passed view to that type;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * An MPAndroidChart combined chart, which can overlay several kinds of data, such as bars and
   * lines, on one set of axes.
   */
  @NonNull
  public final CombinedChart chart;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final View divide;

  /**
   * A ConstraintLayout Guideline is an invisible positioning aid, but bind still requires it to
   * exist like any other view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgHint;

  @NonNull
  public final ImageView imgSummaryHint;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Space views take up room and draw nothing; bind still fails if either space or space2 is
   * absent.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConfigLab;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHistoryRealizedValue;

  @NonNull
  public final TextView tvHistoryRealizedValueLab;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvHistoryUnrealizedValue;

  @NonNull
  public final TextView tvHistoryUnrealizedValueLab;

  @NonNull
  public final TextView tvHoldAsset;

  @NonNull
  public final TextView tvNetLab;

  @NonNull
  public final TextView tvNetValue;

  @NonNull
  public final TextView tvPresentValue;

  @NonNull
  public final TextView tvPresentValueLab;

  @NonNull
  public final TextView tvSummaryTitle;

  @NonNull
  public final TextView tvUnStockHint;

  @NonNull
  public final TextView tvUnrealizedValue;

  @NonNull
  public final TextView tvUnrealizedValueLab;

  @NonNull
  public final View vHistoryBg;

  @NonNull
  public final View vSummaryBg;

  /**
   * Private so that instances come only from bind, which has already found every argument
   * non-null; it only stores the references and does no checks of its own.
   */
  private FragmentInvestmentCountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull CombinedChart chart,
      @NonNull ChipGroup chipGroup, @NonNull ConstraintLayout clLayout, @NonNull View divide,
      @NonNull Guideline guideline, @NonNull ImageView imgHint, @NonNull ImageView imgSummaryHint,
      @NonNull LinearLayout llConfig, @NonNull RecyclerView rcv, @NonNull NestedScrollView scrollView,
      @NonNull Space space, @NonNull Space space2, @NonNull Toolbar toolbar,
      @NonNull TextView tvConfigLab, @NonNull TextView tvDate,
      @NonNull TextView tvHistoryRealizedValue, @NonNull TextView tvHistoryRealizedValueLab,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvHistoryUnrealizedValue,
      @NonNull TextView tvHistoryUnrealizedValueLab, @NonNull TextView tvHoldAsset,
      @NonNull TextView tvNetLab, @NonNull TextView tvNetValue, @NonNull TextView tvPresentValue,
      @NonNull TextView tvPresentValueLab, @NonNull TextView tvSummaryTitle,
      @NonNull TextView tvUnStockHint, @NonNull TextView tvUnrealizedValue,
      @NonNull TextView tvUnrealizedValueLab, @NonNull View vHistoryBg, @NonNull View vSummaryBg) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.chart = chart;
    this.chipGroup = chipGroup;
    this.clLayout = clLayout;
    this.divide = divide;
    this.guideline = guideline;
    this.imgHint = imgHint;
    this.imgSummaryHint = imgSummaryHint;
    this.llConfig = llConfig;
    this.rcv = rcv;
    this.scrollView = scrollView;
    this.space = space;
    this.space2 = space2;
    this.toolbar = toolbar;
    this.tvConfigLab = tvConfigLab;
    this.tvDate = tvDate;
    this.tvHistoryRealizedValue = tvHistoryRealizedValue;
    this.tvHistoryRealizedValueLab = tvHistoryRealizedValueLab;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvHistoryUnrealizedValue = tvHistoryUnrealizedValue;
    this.tvHistoryUnrealizedValueLab = tvHistoryUnrealizedValueLab;
    this.tvHoldAsset = tvHoldAsset;
    this.tvNetLab = tvNetLab;
    this.tvNetValue = tvNetValue;
    this.tvPresentValue = tvPresentValue;
    this.tvPresentValueLab = tvPresentValueLab;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvUnStockHint = tvUnStockHint;
    this.tvUnrealizedValue = tvUnrealizedValue;
    this.tvUnrealizedValueLab = tvUnrealizedValueLab;
    this.vHistoryBg = vHistoryBg;
    this.vSummaryBg = vSummaryBg;
  }

  /**
   * Returns the same view that was passed to bind, already cast; on the inflate path this is the
   * freshly inflated layout, whether or not it was attached.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the inflated root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentInvestmentCountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvestmentCountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent is used only to build
    // matching layout params; attaching by hand afterwards means the returned root is the layout
    // itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_investment_counts, parent, false);
    // Requires a non-null parent when attachToParent is true, because parent.addView is called
    // without a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so its lookups see the same subtree either way.
    return bind(root);
  }

  /**
   * Looks up each required view among the descendants of rootView, in the same order as the
   * fields, and throws on the first one that is absent; ViewBindings.findChildViewById searches
   * the children's subtrees, never rootView itself.
   */
  @NonNull
  public static FragmentInvestmentCountsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that was
    // absent.
    int id;
    // The labelled block takes the place of a flag: each failed lookup breaks out to the error
    // path below, and only a full pass of lookups reaches the return inside.
    missingId: {
      // Example: if cardView is present but chart is absent, id is R.id.chart at the break, the
      // message reports chart's resource name, and the views after it are never looked up.
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chart;
      CombinedChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.clLayout;
      // Because the search covers only descendants, clLayout is always a different
      // ConstraintLayout from the root that getRoot returns.
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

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

      id = R.id.imgHint;
      ImageView imgHint = ViewBindings.findChildViewById(rootView, id);
      if (imgHint == null) {
        break missingId;
      }

      id = R.id.imgSummaryHint;
      ImageView imgSummaryHint = ViewBindings.findChildViewById(rootView, id);
      if (imgSummaryHint == null) {
        break missingId;
      }

      id = R.id.llConfig;
      LinearLayout llConfig = ViewBindings.findChildViewById(rootView, id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConfigLab;
      TextView tvConfigLab = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigLab == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHistoryRealizedValue;
      TextView tvHistoryRealizedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRealizedValue == null) {
        break missingId;
      }

      id = R.id.tvHistoryRealizedValueLab;
      TextView tvHistoryRealizedValueLab = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRealizedValueLab == null) {
        break missingId;
      }

      id = R.id.tvHistoryTitle;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tvHistoryUnrealizedValue;
      TextView tvHistoryUnrealizedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryUnrealizedValue == null) {
        break missingId;
      }

      id = R.id.tvHistoryUnrealizedValueLab;
      TextView tvHistoryUnrealizedValueLab = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryUnrealizedValueLab == null) {
        break missingId;
      }

      id = R.id.tvHoldAsset;
      TextView tvHoldAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldAsset == null) {
        break missingId;
      }

      id = R.id.tvNetLab;
      TextView tvNetLab = ViewBindings.findChildViewById(rootView, id);
      if (tvNetLab == null) {
        break missingId;
      }

      id = R.id.tvNetValue;
      TextView tvNetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNetValue == null) {
        break missingId;
      }

      id = R.id.tvPresentValue;
      TextView tvPresentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentValue == null) {
        break missingId;
      }

      id = R.id.tvPresentValueLab;
      TextView tvPresentValueLab = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentValueLab == null) {
        break missingId;
      }

      id = R.id.tvSummaryTitle;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tvUnStockHint;
      TextView tvUnStockHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUnStockHint == null) {
        break missingId;
      }

      id = R.id.tvUnrealizedValue;
      TextView tvUnrealizedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedValue == null) {
        break missingId;
      }

      id = R.id.tvUnrealizedValueLab;
      TextView tvUnrealizedValueLab = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedValueLab == null) {
        break missingId;
      }

      id = R.id.vHistoryBg;
      View vHistoryBg = ViewBindings.findChildViewById(rootView, id);
      if (vHistoryBg == null) {
        break missingId;
      }

      id = R.id.vSummaryBg;
      View vSummaryBg = ViewBindings.findChildViewById(rootView, id);
      if (vSummaryBg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other view type raises
      // ClassCastException here, after every child lookup has succeeded.
      return new FragmentInvestmentCountsBinding((ConstraintLayout) rootView, cardView, chart,
          chipGroup, clLayout, divide, guideline, imgHint, imgSummaryHint, llConfig, rcv,
          scrollView, space, space2, toolbar, tvConfigLab, tvDate, tvHistoryRealizedValue,
          tvHistoryRealizedValueLab, tvHistoryTitle, tvHistoryUnrealizedValue,
          tvHistoryUnrealizedValueLab, tvHoldAsset, tvNetLab, tvNetValue, tvPresentValue,
          tvPresentValueLab, tvSummaryTitle, tvUnStockHint, tvUnrealizedValue, tvUnrealizedValueLab,
          vHistoryBg, vSummaryBg);
    }
    // getResourceName gives the full package:type/entry name, so the message names the view, such
    // as the id/chart entry, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
