/*
 * Holds typed references to the root and six child views of the chart-item layout. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order and builds the object
 * only when every lookup succeeds, so each public field is set once and is never null.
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

import tw.com.obvarel.obvarel.R;

public final class ItemChartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View linePresentation;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEarn;

  @NonNull
  public final TextView tvEarnValue;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTotalExchange;

  /**
   * Private, so instances come only from bind, after all six lookups have succeeded.
   */
  private ItemChartViewBinding(@NonNull ConstraintLayout rootView, @NonNull View linePresentation,
      @NonNull TextView tvDescription, @NonNull TextView tvEarn, @NonNull TextView tvEarnValue,
      @NonNull TextView tvRate, @NonNull TextView tvTotalExchange) {
    this.rootView = rootView;
    this.linePresentation = linePresentation;
    this.tvDescription = tvDescription;
    this.tvEarn = tvEarn;
    this.tvEarnValue = tvEarnValue;
    this.tvRate = tvRate;
    this.tvTotalExchange = tvTotalExchange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Attaching is left to the
    // next step, so bind receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.item_chart_view, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the view that failed. If
      // tvEarn and tvRate are both missing, only tvEarn is reported because it is checked first.
      id = R.id.linePresentation;
      View linePresentation = ViewBindings.findChildViewById(rootView, id);
      if (linePresentation == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEarn;
      TextView tvEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvEarn == null) {
        break missingId;
      }

      id = R.id.tvEarnValue;
      TextView tvEarnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnValue == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvTotalExchange;
      TextView tvTotalExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExchange == null) {
        break missingId;
      }

      return new ItemChartViewBinding((ConstraintLayout) rootView, linePresentation, tvDescription,
          tvEarn, tvEarnValue, tvRate, tvTotalExchange);
    }
    // Produces the full resource name, such as tw.com.obvarel.obvarel:id/tvRate, so the exception
    // message is readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
