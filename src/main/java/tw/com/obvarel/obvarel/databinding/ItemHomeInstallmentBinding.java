/*
 * Binds the item_home_installment card, exposing a bar chart and two text views as typed fields.
 * Both inflate overloads end in bind, which finds the three children by id and builds the binding
 * only when all are present. The first missing one ends binding with a NullPointerException naming
 * its id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemHomeInstallmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Only located here; chart data and styling are left to whoever uses the binding.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView tvInstallmentTitle;

  @NonNull
  public final TextView tvInstallmentValue;

  private ItemHomeInstallmentBinding(@NonNull MaterialCardView rootView,
      @NonNull BarChart barChart, @NonNull TextView tvInstallmentTitle,
      @NonNull TextView tvInstallmentValue) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.tvInstallmentTitle = tvInstallmentTitle;
    this.tvInstallmentValue = tvInstallmentValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeInstallmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the card root; when attachToParent is true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_home_installment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeInstallmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // If barChart is missing, id stays at R.id.barChart and neither text view is looked up.
    missingId: {
      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.tvInstallmentTitle;
      TextView tvInstallmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentTitle == null) {
        break missingId;
      }

      id = R.id.tvInstallmentValue;
      TextView tvInstallmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentValue == null) {
        break missingId;
      }

      // All three children were found; a root that is not a MaterialCardView fails this cast.
      return new ItemHomeInstallmentBinding((MaterialCardView) rootView, barChart,
          tvInstallmentTitle, tvInstallmentValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
