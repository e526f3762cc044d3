/*
 * Binds the item_payment_chart layout: a ConstraintLayout holding a BarChart chart view, three
 * Guideline views and six TextViews. inflate creates the view tree from the layout resource and
 * hands its root to bind. bind resolves all ten children by id in a fixed order and builds the
 * binding only when every one of them is present. The Guidelines only position other views, but
 * they are still required fields, so bind fails if the layout loses any of them.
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

import com.github.mikephil.charting.charts.BarChart;

import tw.com.obvarel.obvarel.R;

public final class ItemPaymentChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glMiddle;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvAvgValue;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHighlightDate;

  @NonNull
  public final TextView tvHighlightPay;

  @NonNull
  public final TextView tvTotalDesc;

  private ItemPaymentChartBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart barChart,
      @NonNull Guideline glEnd, @NonNull Guideline glMiddle, @NonNull Guideline glStart,
      @NonNull TextView tvAverage, @NonNull TextView tvAvgValue, @NonNull TextView tvDuration,
      @NonNull TextView tvHighlightDate, @NonNull TextView tvHighlightPay,
      @NonNull TextView tvTotalDesc) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.glEnd = glEnd;
    this.glMiddle = glMiddle;
    this.glStart = glStart;
    this.tvAverage = tvAverage;
    this.tvAvgValue = tvAvgValue;
    this.tvDuration = tvDuration;
    this.tvHighlightDate = tvHighlightDate;
    this.tvHighlightPay = tvHighlightPay;
    this.tvTotalDesc = tvTotalDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout's own root rather than
    // the parent. With attachment on, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_payment_chart, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentChartBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit. Any failed lookup breaks out to the code after it,
    // skipping the constructor call.
    missingId: {
      // id is assigned before each lookup so that, on a break, it holds the id that was not found.
      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glMiddle;
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.tvAverage;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tvAvgValue;
      TextView tvAvgValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgValue == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvHighlightDate;
      TextView tvHighlightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightDate == null) {
        break missingId;
      }

      id = R.id.tvHighlightPay;
      TextView tvHighlightPay = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightPay == null) {
        break missingId;
      }

      // This is the last lookup. If barChart through tvHighlightPay were all found but tvTotalDesc
      // is not, the message names R.id.tvTotalDesc.
      id = R.id.tvTotalDesc;
      TextView tvTotalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDesc == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, which holds only while the layout's root is that
      // type; otherwise this line throws ClassCastException.
      return new ItemPaymentChartBinding((ConstraintLayout) rootView, barChart, glEnd, glMiddle,
          glStart, tvAverage, tvAvgValue, tvDuration, tvHighlightDate, tvHighlightPay,
          tvTotalDesc);
    }
    // The local variable shares its name with the block label. Java keeps labels and variables in
    // separate namespaces, so there is no clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
