/*
 * Wraps item_unpaid_bill, a ConstraintLayout row holding two guidelines, a logo image and six text
 * views, as typed fields. bind fetches all nine children by id in a fixed order and builds the
 * object only once every lookup has found its view; a single missing view aborts with an exception
 * naming it. Both inflate overloads end in bind, so the same checks apply whether the layout is
 * inflated here or elsewhere.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemUnpaidBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper that other views are constrained to and that draws
   * nothing; glEnd and glStart still have to exist in the layout, since bind treats them as
   * required.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBillName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInstallment;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvWithHolding;

  private ItemUnpaidBillBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull ImageView ivLogo, @NonNull TextView tvBankName,
      @NonNull TextView tvBillName, @NonNull TextView tvDate, @NonNull TextView tvInstallment,
      @NonNull TextView tvPayment, @NonNull TextView tvWithHolding) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivLogo = ivLogo;
    this.tvBankName = tvBankName;
    this.tvBillName = tvBillName;
    this.tvDate = tvDate;
    this.tvInstallment = tvInstallment;
    this.tvPayment = tvPayment;
    this.tvWithHolding = tvWithHolding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnpaidBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are ignored, because there is no
    // container to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnpaidBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for LayoutParams here; attaching happens in the next step so the
    // returned root is the row itself, and attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.item_unpaid_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnpaidBillBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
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

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBillName;
      TextView tvBillName = ViewBindings.findChildViewById(rootView, id);
      if (tvBillName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInstallment;
      TextView tvInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallment == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvWithHolding;
      TextView tvWithHolding = ViewBindings.findChildViewById(rootView, id);
      if (tvWithHolding == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemUnpaidBillBinding((ConstraintLayout) rootView, glEnd, glStart, ivLogo,
          tvBankName, tvBillName, tvDate, tvInstallment, tvPayment, tvWithHolding);
    }
    // For example, if tvInstallment were missing, the six lookups before it succeed, id is left at
    // R.id.tvInstallment, and getResourceName turns it into a name of the form
    // package:id/tvInstallment for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
