/*
 * Binds the fragment_trend layout, whose CoordinatorLayout root contains an AppBarLayout, a
 * Toolbar, a RadioGroup, three RadioButtons, a CombinedChart from the MPAndroidChart library, two
 * ImageViews, a RecyclerView and two TextViews. Either inflate overload builds the tree and hands
 * it to bind. bind resolves all twelve child views by id and stores them in final fields through
 * the private constructor. A child that cannot be found ends the lookup and raises a
 * NullPointerException naming its id, so no partly filled binding is ever returned.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.appbar.AppBarLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentTrendBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * If these three buttons are children of gMode, its checked id equals R.id.btExpense,
   * R.id.btIncome or R.id.btIncomeBalance, because each button was found by that id.
   */
  @NonNull
  public final RadioButton btExpense;

  @NonNull
  public final RadioButton btIncome;

  @NonNull
  public final RadioButton btIncomeBalance;

  @NonNull
  public final CombinedChart chart;

  @NonNull
  public final RadioGroup gMode;

  @NonNull
  public final ImageView pageLeft;

  @NonNull
  public final ImageView pageRight;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvChartValue;

  private FragmentTrendBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RadioButton btExpense, @NonNull RadioButton btIncome,
      @NonNull RadioButton btIncomeBalance, @NonNull CombinedChart chart,
      @NonNull RadioGroup gMode, @NonNull ImageView pageLeft, @NonNull ImageView pageRight,
      @NonNull RecyclerView rcv, @NonNull Toolbar toolbar, @NonNull TextView tvChartTitle,
      @NonNull TextView tvChartValue) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btExpense = btExpense;
    this.btIncome = btIncome;
    this.btIncomeBalance = btIncomeBalance;
    this.chart = chart;
    this.gMode = gMode;
    this.pageLeft = pageLeft;
    this.pageRight = pageRight;
    this.rcv = rcv;
    this.toolbar = toolbar;
    this.tvChartTitle = tvChartTitle;
    this.tvChartValue = tvChartValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own CoordinatorLayout; the optional
    // attach follows, and bind receives that root rather than parent.
    View root = inflater.inflate(R.layout.fragment_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTrendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, appbar first and tvChartValue last; e.g. with pageLeft and rcv
    // both absent, the block breaks at pageLeft with id equal to R.id.pageLeft, and rcv is never
    // searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btExpense;
      RadioButton btExpense = ViewBindings.findChildViewById(rootView, id);
      if (btExpense == null) {
        break missingId;
      }

      id = R.id.btIncome;
      RadioButton btIncome = ViewBindings.findChildViewById(rootView, id);
      if (btIncome == null) {
        break missingId;
      }

      id = R.id.btIncomeBalance;
      RadioButton btIncomeBalance = ViewBindings.findChildViewById(rootView, id);
      if (btIncomeBalance == null) {
        break missingId;
      }

      id = R.id.chart;
      // Assigning the generic lookup result to CombinedChart casts it, so a view of another class
      // at R.id.chart fails with ClassCastException rather than the missing-view message.
      CombinedChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.gMode;
      RadioGroup gMode = ViewBindings.findChildViewById(rootView, id);
      if (gMode == null) {
        break missingId;
      }

      id = R.id.pageLeft;
      ImageView pageLeft = ViewBindings.findChildViewById(rootView, id);
      if (pageLeft == null) {
        break missingId;
      }

      id = R.id.pageRight;
      ImageView pageRight = ViewBindings.findChildViewById(rootView, id);
      if (pageRight == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChartTitle;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tvChartValue;
      TextView tvChartValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartValue == null) {
        break missingId;
      }

      // Only reached after all twelve views were found; the root cast requires a CoordinatorLayout
      // at the top of the layout.
      return new FragmentTrendBinding((CoordinatorLayout) rootView, appbar, btExpense, btIncome,
          btIncomeBalance, chart, gMode, pageLeft, pageRight, rcv, toolbar, tvChartTitle,
          tvChartValue);
    }
    // getResourceName gives the full name of the id that failed, so the exception message points
    // to the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
