/*
 * Binds the asset-trend layout, whose root is a CoordinatorLayout, to typed fields: an app bar
 * with a toolbar and tabs, a line chart, a list and several text views. inflate always goes
 * through bind, which checks nine ids in order and builds the object only if all are found.
 * Otherwise bind throws a NullPointerException carrying the resource name of the first missing id.
 * None of these views are included layouts, so every field holds a view directly.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class FragmentAssetTrendBinding implements ViewBinding {
  /**
   * Root typed as CoordinatorLayout; bind casts the passed view to it, so binding a root of any
   * other class fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Chart view from the MPAndroidChart library; bind only finds it, and no data or styling is set
   * here.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final MaterialTextView noDataText;

  /**
   * RecyclerView found by id only; this class attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView trendAmount;

  @NonNull
  public final TextView trendDate;

  private FragmentAssetTrendBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LineChart lineChart,
      @NonNull MaterialTextView noDataText, @NonNull RecyclerView rcv, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout topContainer,
      @NonNull TextView trendAmount, @NonNull TextView trendDate) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.lineChart = lineChart;
    this.noDataText = noDataText;
    this.rcv = rcv;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
    this.trendAmount = trendAmount;
    this.trendDate = trendDate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, since addView is called on it; the
   * inflater itself never attaches the root.
   */
  @NonNull
  public static FragmentAssetTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_asset_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetTrendBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was not found;
    // the order below decides which id is reported when several are absent.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.noDataText;
      MaterialTextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.trendAmount;
      TextView trendAmount = ViewBindings.findChildViewById(rootView, id);
      if (trendAmount == null) {
        break missingId;
      }

      id = R.id.trendDate;
      TextView trendDate = ViewBindings.findChildViewById(rootView, id);
      if (trendDate == null) {
        break missingId;
      }

      // Runs only after all nine lookups returned non-null views.
      return new FragmentAssetTrendBinding((CoordinatorLayout) rootView, appbar, lineChart,
          noDataText, rcv, tabLayout, toolbar, topContainer, trendAmount, trendDate);
    }
    // Resolves the id to a name such as package:id/appbar for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
