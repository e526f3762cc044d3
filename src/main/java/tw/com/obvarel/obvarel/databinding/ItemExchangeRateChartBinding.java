/*
 * Holds typed references to the views of the item_exchange_rate_chart layout, so callers reach
 * them without repeated id lookups. Both inflate overloads end in bind. bind finds each required
 * child by id in a fixed order and wraps the five included sub-layouts (buyView, sellView,
 * tvHeight, tvIncreaseMinus and tvLow) in their own binding objects. It then passes everything to
 * the private constructor. A missing child stops binding with a NullPointerException naming that
 * id, so a returned instance has every field set.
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

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

import tw.com.obvarel.obvarel.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set exactly once there.
 */
public final class ItemExchangeRateChartBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included layout found under id buyView, not the raw view. The include's own
   * children are reached through this object.
   */
  @NonNull
  public final ItemChartViewBinding buyView;

  @NonNull
  public final LineChart exchangeRateLineChart;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final View middle;

  @NonNull
  public final ItemChartViewBinding sellView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tagDivider;

  @NonNull
  public final TextView tvDate;

  /**
   * Despite the tv prefix, tvHeight, tvIncreaseMinus and tvLow hold bindings of included
   * notification layouts, not TextViews.
   */
  @NonNull
  public final ItemChartNotificationBinding tvHeight;

  @NonNull
  public final ItemChartNotificationBinding tvIncreaseMinus;

  @NonNull
  public final ItemChartNotificationBinding tvLow;

  /**
   * Takes views that are already resolved and performs no lookups or checks of its own. Argument
   * validity therefore depends entirely on bind.
   */
  private ItemExchangeRateChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemChartViewBinding buyView, @NonNull LineChart exchangeRateLineChart,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull View middle,
      @NonNull ItemChartViewBinding sellView, @NonNull TabLayout tabLayout,
      @NonNull View tagDivider, @NonNull TextView tvDate, @NonNull ItemChartNotificationBinding tvHeight,
      @NonNull ItemChartNotificationBinding tvIncreaseMinus,
      @NonNull ItemChartNotificationBinding tvLow) {
    this.rootView = rootView;
    this.buyView = buyView;
    this.exchangeRateLineChart = exchangeRateLineChart;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.middle = middle;
    this.sellView = sellView;
    this.tabLayout = tabLayout;
    this.tagDivider = tagDivider;
    this.tvDate = tvDate;
    this.tvHeight = tvHeight;
    this.tvIncreaseMinus = tvIncreaseMinus;
    this.tvLow = tvLow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is not attached and gets no layout params
   * from a container.
   */
  @NonNull
  public static ItemExchangeRateChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, so parent only supplies layout params.
   * Attaching, when requested, is done afterwards by addView. Passing true with a null parent
   * fails with a NullPointerException at addView.
   */
  @NonNull
  public static ItemExchangeRateChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exchange_rate_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the root of item_exchange_rate_chart. It is cast to ConstraintLayout
   * only after every child is found, so a missing child is reported before a wrong root type would
   * raise ClassCastException.
   */
  @NonNull
  public static ItemExchangeRateChartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.buyView;
      View buyView = ViewBindings.findChildViewById(rootView, id);
      if (buyView == null) {
        break missingId;
      }
      // The include is bound as soon as its view is found, before the next lookup starts.
      ItemChartViewBinding binding_buyView = ItemChartViewBinding.bind(buyView);

      id = R.id.exchangeRateLineChart;
      LineChart exchangeRateLineChart = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateLineChart == null) {
        break missingId;
      }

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

      id = R.id.sellView;
      View sellView = ViewBindings.findChildViewById(rootView, id);
      if (sellView == null) {
        break missingId;
      }
      ItemChartViewBinding binding_sellView = ItemChartViewBinding.bind(sellView);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tagDivider;
      View tagDivider = ViewBindings.findChildViewById(rootView, id);
      if (tagDivider == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      View tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }
      ItemChartNotificationBinding binding_tvHeight = ItemChartNotificationBinding.bind(tvHeight);

      id = R.id.tvIncreaseMinus;
      View tvIncreaseMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseMinus == null) {
        break missingId;
      }
      ItemChartNotificationBinding binding_tvIncreaseMinus = ItemChartNotificationBinding.bind(tvIncreaseMinus);

      id = R.id.tvLow;
      View tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }
      ItemChartNotificationBinding binding_tvLow = ItemChartNotificationBinding.bind(tvLow);

      // Arguments are positional and must follow the constructor's parameter order. Several share
      // a type (two ItemChartViewBinding, three ItemChartNotificationBinding), so a swap would
      // still compile.
      return new ItemExchangeRateChartBinding((ConstraintLayout) rootView, binding_buyView,
          exchangeRateLineChart, glEnd, glStart, middle, binding_sellView, tabLayout, tagDivider,
          tvDate, binding_tvHeight, binding_tvIncreaseMinus, binding_tvLow);
    }
    // Reached only through break missingId, with id still holding the lookup that failed. For
    // example, a missing tvLow yields a message ending in a name of the form package:id/tvLow. The
    // label and this local share a name, which Java allows because labels live in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
