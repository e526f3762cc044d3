/*
 * Binds the fragment_pay_success layout, whose root must be a ConstraintLayout, to seventeen typed
 * view references. These are an app bar, a MaterialButton, an ImageView, a toolbar and thirteen
 * TextViews. inflate builds the tree and passes the root to bind, which looks each id up in a
 * fixed order. bind constructs the binding only when all seventeen are present, and otherwise
 * throws a NullPointerException naming the first absent id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class FragmentPaySuccessBinding implements ViewBinding {
  /**
   * Root returned by getRoot; every public field is a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDescAmount;

  @NonNull
  public final TextView tvDescFee;

  @NonNull
  public final TextView tvDescNO;

  @NonNull
  public final TextView tvDescOutAccount;

  @NonNull
  public final TextView tvDescOutBank;

  @NonNull
  public final TextView tvDescTime;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvNO;

  @NonNull
  public final TextView tvOutAccount;

  @NonNull
  public final TextView tvOutBank;

  @NonNull
  public final TextView tvSuc;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked each of the seventeen
   * views for null.
   */
  private FragmentPaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnAction, @NonNull ImageView ivCheck,
      @NonNull Toolbar toolBar, @NonNull TextView tvAmount, @NonNull TextView tvDescAmount,
      @NonNull TextView tvDescFee, @NonNull TextView tvDescNO, @NonNull TextView tvDescOutAccount,
      @NonNull TextView tvDescOutBank, @NonNull TextView tvDescTime, @NonNull TextView tvFee,
      @NonNull TextView tvNO, @NonNull TextView tvOutAccount, @NonNull TextView tvOutBank,
      @NonNull TextView tvSuc, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAction = btnAction;
    this.ivCheck = ivCheck;
    this.toolBar = toolBar;
    this.tvAmount = tvAmount;
    this.tvDescAmount = tvDescAmount;
    this.tvDescFee = tvDescFee;
    this.tvDescNO = tvDescNO;
    this.tvDescOutAccount = tvDescOutAccount;
    this.tvDescOutBank = tvDescOutBank;
    this.tvDescTime = tvDescTime;
    this.tvFee = tvFee;
    this.tvNO = tvNO;
    this.tvOutAccount = tvOutAccount;
    this.tvOutBank = tvOutBank;
    this.tvSuc = tvSuc;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root receives no parent layout parameters and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent. When attachToParent
    // is true the root is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaySuccessBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup writes its id to id first, so breaking out leaves the failing id
    // for the message below. Lookups run in field order, from appBar through tvTime.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDescAmount;
      TextView tvDescAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDescAmount == null) {
        break missingId;
      }

      id = R.id.tvDescFee;
      TextView tvDescFee = ViewBindings.findChildViewById(rootView, id);
      if (tvDescFee == null) {
        break missingId;
      }

      id = R.id.tvDescNO;
      TextView tvDescNO = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNO == null) {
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

      id = R.id.tvDescTime;
      TextView tvDescTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTime == null) {
        break missingId;
      }

      // Example: if only tvFee is missing, the eleven lookups before it succeed, this one returns
      // null and the break fires. The exception then names tvFee, and tvNO through tvTime are
      // never looked up.
      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvNO;
      TextView tvNO = ViewBindings.findChildViewById(rootView, id);
      if (tvNO == null) {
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

      id = R.id.tvSuc;
      TextView tvSuc = ViewBindings.findChildViewById(rootView, id);
      if (tvSuc == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all seventeen lookups succeed. A root of
      // another type throws ClassCastException here rather than the missing-view exception.
      return new FragmentPaySuccessBinding((ConstraintLayout) rootView, appBar, btnAction, ivCheck,
          toolBar, tvAmount, tvDescAmount, tvDescFee, tvDescNO, tvDescOutAccount, tvDescOutBank,
          tvDescTime, tvFee, tvNO, tvOutAccount, tvOutBank, tvSuc, tvTime);
    }
    // getResourceName yields the full package:type/entry string, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
