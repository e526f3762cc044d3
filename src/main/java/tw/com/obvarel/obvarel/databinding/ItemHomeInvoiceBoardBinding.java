/*
 * Binds the three TextViews of an inflated item_home_invoice_board card to final fields, with the
 * MaterialCardView root returned by getRoot. Inflation and direct binding both end in bind, which
 * checks every id before the constructor runs.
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

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemHomeInvoiceBoardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvMonthAmount;

  @NonNull
  public final TextView tvMonthLab;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeInvoiceBoardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvMonthAmount, @NonNull TextView tvMonthLab, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMonthAmount = tvMonthAmount;
    this.tvMonthLab = tvMonthLab;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeInvoiceBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the card is not attached and the layout parameters on the root tag are
    // not applied, so the caller must add getRoot() to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeInvoiceBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_invoice_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeInvoiceBoardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error lines,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.tvMonthAmount;
      TextView tvMonthAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthAmount == null) {
        break missingId;
      }

      id = R.id.tvMonthLab;
      TextView tvMonthLab = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthLab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after tvMonthAmount, tvMonthLab and tvTitle are all found, which is why the
      // fields can be declared NonNull. A root that is not a MaterialCardView fails the cast with
      // ClassCastException.
      return new ItemHomeInvoiceBoardBinding((MaterialCardView) rootView, tvMonthAmount,
          tvMonthLab, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
