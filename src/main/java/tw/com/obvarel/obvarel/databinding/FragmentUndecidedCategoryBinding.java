/*
 * Binds the fragment_undecided_category layout: a ConstraintLayout root whose AppBarLayout,
 * Toolbar, TabLayout, PieChart, background View, RecyclerView and three TextViews are exposed as
 * final fields. Callers either inflate through one of the inflate methods, which end in bind, or
 * call bind on a tree they inflated themselves. bind finds the nine children in a fixed order and
 * builds the binding only if every one is present; otherwise it throws a NullPointerException
 * naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentUndecidedCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Held as a plain View, so only View methods are available on it without a cast; bind requires
   * it to exist but not to be any particular subclass.
   */
  @NonNull
  public final View chartBg;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitle;

  private FragmentUndecidedCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull View chartBg, @NonNull PieChart pieChart,
      @NonNull RecyclerView rcv, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvCategoryName, @NonNull TextView tvPercent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chartBg = chartBg;
    this.pieChart = pieChart;
    this.rcv = rcv;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvCategoryName = tvCategoryName;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUndecidedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUndecidedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_undecided_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUndecidedCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // A break leaves id at the view just searched; e.g. with only tabLayout absent, four lookups
    // succeed, the fifth breaks, and the message carries the resource name of R.id.tabLayout.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chartBg;
      View chartBg = ViewBindings.findChildViewById(rootView, id);
      if (chartBg == null) {
        break missingId;
      }

      id = R.id.pieChart;
      // Assigning the generic lookup result to PieChart casts it, so a view of another class at
      // R.id.pieChart fails here with ClassCastException rather than the missing-view message.
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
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

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout matches getRoot's return type; a layout with another root
      // class fails here after all nine lookups have succeeded.
      return new FragmentUndecidedCategoryBinding((ConstraintLayout) rootView, appbar, chartBg,
          pieChart, rcv, tabLayout, toolbar, tvCategoryName, tvPercent, tvTitle);
    }
    // The exception is unchecked, so inflate passes it on to its caller unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
