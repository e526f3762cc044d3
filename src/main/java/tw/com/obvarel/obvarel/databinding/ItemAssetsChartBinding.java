/*
 * Binds the assets chart section: a LineChart from the MPAndroidChart library, divider and shadow
 * views, and total and label text views. Inflating hands the root to bind, which looks up eleven
 * children one after another; any missing one stops construction with an exception naming it. The
 * private constructor stores each found view once, so the fields and getRoot return the same
 * objects for the binding's lifetime.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ItemAssetsChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dividers and shadow are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View dividerChartBottom;

  @NonNull
  public final View dividerChartTop;

  /**
   * findChildViewById returns an unchecked generic type. If the layout element's class differed
   * from the declared type here, the assignment would throw ClassCastException rather than yield
   * null.
   */
  @NonNull
  public final MaterialTextView goGoTrend;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvAssetTotal;

  @NonNull
  public final MaterialTextView tvAssetTotalLabel;

  @NonNull
  public final TextView tvLiabilityTotal;

  @NonNull
  public final MaterialTextView tvLiabilityTotalLabel;

  @NonNull
  public final TextView tvNetAssetAmount;

  @NonNull
  public final TextView tvNetAssetLab;

  private ItemAssetsChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerChartBottom, @NonNull View dividerChartTop,
      @NonNull MaterialTextView goGoTrend, @NonNull LineChart lineChart, @NonNull View shadow,
      @NonNull TextView tvAssetTotal, @NonNull MaterialTextView tvAssetTotalLabel,
      @NonNull TextView tvLiabilityTotal, @NonNull MaterialTextView tvLiabilityTotalLabel,
      @NonNull TextView tvNetAssetAmount, @NonNull TextView tvNetAssetLab) {
    this.rootView = rootView;
    this.dividerChartBottom = dividerChartBottom;
    this.dividerChartTop = dividerChartTop;
    this.goGoTrend = goGoTrend;
    this.lineChart = lineChart;
    this.shadow = shadow;
    this.tvAssetTotal = tvAssetTotal;
    this.tvAssetTotalLabel = tvAssetTotalLabel;
    this.tvLiabilityTotal = tvLiabilityTotal;
    this.tvLiabilityTotalLabel = tvLiabilityTotalLabel;
    this.tvNetAssetAmount = tvNetAssetAmount;
    this.tvNetAssetLab = tvNetAssetLab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetsChartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not applied against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and attached by hand afterwards. Passing attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_assets_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetsChartBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it naming the failed view. Lookups after
    // the first failure never run.
    missingId: {
      id = R.id.dividerChartBottom;
      View dividerChartBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerChartBottom == null) {
        break missingId;
      }

      id = R.id.dividerChartTop;
      View dividerChartTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerChartTop == null) {
        break missingId;
      }

      id = R.id.goGoTrend;
      MaterialTextView goGoTrend = ViewBindings.findChildViewById(rootView, id);
      if (goGoTrend == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tvAssetTotal;
      TextView tvAssetTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetTotal == null) {
        break missingId;
      }

      id = R.id.tvAssetTotalLabel;
      MaterialTextView tvAssetTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvLiabilityTotal;
      TextView tvLiabilityTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLiabilityTotal == null) {
        break missingId;
      }

      id = R.id.tvLiabilityTotalLabel;
      MaterialTextView tvLiabilityTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLiabilityTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvNetAssetAmount;
      TextView tvNetAssetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAssetAmount == null) {
        break missingId;
      }

      id = R.id.tvNetAssetLab;
      TextView tvNetAssetLab = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAssetLab == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast then requires the layout root to
      // be a ConstraintLayout.
      return new ItemAssetsChartBinding((ConstraintLayout) rootView, dividerChartBottom,
          dividerChartTop, goGoTrend, lineChart, shadow, tvAssetTotal, tvAssetTotalLabel,
          tvLiabilityTotal, tvLiabilityTotalLabel, tvNetAssetAmount, tvNetAssetLab);
    }
    // Converts the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
