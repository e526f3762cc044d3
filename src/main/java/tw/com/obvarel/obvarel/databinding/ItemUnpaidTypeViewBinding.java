/*
 * Wraps item_unpaid_type_view, a ConstraintLayout holding a payment-type label and a RecyclerView,
 * as typed fields. inflate builds the view tree and hands it to bind, which resolves both children
 * by id and throws, naming the first absent one, if either is missing.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemUnpaidTypeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPaymentType;

  /**
   * bind only locates this RecyclerView; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView typeRcv;

  private ItemUnpaidTypeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPaymentType, @NonNull RecyclerView typeRcv) {
    this.rootView = rootView;
    this.tvPaymentType = tvPaymentType;
    this.typeRcv = typeRcv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnpaidTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnpaidTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends LayoutParams only; attaching waits for addView below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_unpaid_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnpaidTypeViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.tvPaymentType;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.typeRcv;
      RecyclerView typeRcv = ViewBindings.findChildViewById(rootView, id);
      if (typeRcv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; both children are already known to be
      // non-null here.
      return new ItemUnpaidTypeViewBinding((ConstraintLayout) rootView, tvPaymentType, typeRcv);
    }
    // Example: with tvPaymentType present and typeRcv absent, id ends as R.id.typeRcv and the
    // message names id/typeRcv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
