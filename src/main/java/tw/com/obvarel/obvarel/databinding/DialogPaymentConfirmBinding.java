/*
 * Binds the eleven TextViews of the dialog_payment_confirm layout, plus its ConstraintLayout root,
 * to public final fields. Inflation goes through the three-argument inflate, which inflates
 * without attaching, optionally adds the root to the parent, and then calls bind. bind looks the
 * views up in field order, tvCancel first and tvValue last, and constructs the binding only when
 * all of them are found. Otherwise it throws a NullPointerException carrying the resource name of
 * the first id that failed.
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

public final class DialogPaymentConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescFee;

  @NonNull
  public final TextView tvDescOutAccount;

  @NonNull
  public final TextView tvDescOutBank;

  @NonNull
  public final TextView tvFeeValue;

  @NonNull
  public final TextView tvOutAccount;

  @NonNull
  public final TextView tvOutBank;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Every parameter is stored unchanged. Because the constructor is private, bind is the only way
   * to obtain an instance, which guarantees that all eleven views were found.
   */
  private DialogPaymentConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvDescFee,
      @NonNull TextView tvDescOutAccount, @NonNull TextView tvDescOutBank,
      @NonNull TextView tvFeeValue, @NonNull TextView tvOutAccount, @NonNull TextView tvOutBank,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDescFee = tvDescFee;
    this.tvDescOutAccount = tvDescOutAccount;
    this.tvDescOutBank = tvDescOutBank;
    this.tvFeeValue = tvFeeValue;
    this.tvOutAccount = tvOutAccount;
    this.tvOutBank = tvOutBank;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent to inflate while attach is false lets the root's layout params be resolved
    // against parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_payment_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentConfirmBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id it was searching for. For example, if tvDescFee is absent, tvCancel and
    // tvConfirm were found and id equals R.id.tvDescFee when the block exits.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDescFee;
      TextView tvDescFee = ViewBindings.findChildViewById(rootView, id);
      if (tvDescFee == null) {
        break missingId;
      }

      id = R.id.tvDescOutAccount;
      TextView tvDescOutAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDescOutAccount == null) {
        break missingId;
      }

      id = R.id.tvDescOutBank;
      TextView tvDescOutBank = ViewBindings.findChildViewById(rootView, id);
      if (tvDescOutBank == null) {
        break missingId;
      }

      id = R.id.tvFeeValue;
      TextView tvFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeValue == null) {
        break missingId;
      }

      id = R.id.tvOutAccount;
      TextView tvOutAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOutAccount == null) {
        break missingId;
      }

      id = R.id.tvOutBank;
      TextView tvOutBank = ViewBindings.findChildViewById(rootView, id);
      if (tvOutBank == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind is given a view of
      // another type, even when every child was found.
      return new DialogPaymentConfirmBinding((ConstraintLayout) rootView, tvCancel, tvConfirm,
          tvDescFee, tvDescOutAccount, tvDescOutBank, tvFeeValue, tvOutAccount, tvOutBank,
          tvSubTitle, tvTitle, tvValue);
    }
    // Reached only by a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
