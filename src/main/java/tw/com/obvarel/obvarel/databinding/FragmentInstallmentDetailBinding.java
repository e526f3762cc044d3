/*
 * Maps the installment detail layout to fields. inflate creates the view tree and passes it to
 * bind, which finds each of fourteen required children by id, wraps the seven included layouts in
 * ViewDivideDescValueBinding objects, and then builds the binding through the private constructor.
 * Unlike the apply and check bindings, this one holds no MaterialButton. Any failed lookup raises
 * one NullPointerException naming the first missing id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class FragmentInstallmentDetailBinding implements ViewBinding {
  /**
   * The root comes straight from the caller of bind and is never looked up by id.
   */
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding feeField;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding installmentNumber;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding installmentPrice;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding installmentRate;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivStatus;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding secOnePrice;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding secTwoPrice;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding time;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolBar;

  /**
   * Required like every other field: a layout without this text view fails in bind even when all
   * the other views exist.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView tvCancelRange;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvMessage;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  @androidx.annotation.NonNull
  public final android.view.View vDivider;

  /**
   * Private; all fifteen arguments are non-null, because bind leaves through its error path before
   * reaching the constructor if any lookup fails.
   */
  private FragmentInstallmentDetailBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.appbar.AppBarLayout appBar,
      @androidx.annotation.NonNull ViewDivideDescValueBinding feeField,
      @androidx.annotation.NonNull ViewDivideDescValueBinding installmentNumber,
      @androidx.annotation.NonNull ViewDivideDescValueBinding installmentPrice,
      @androidx.annotation.NonNull ViewDivideDescValueBinding installmentRate,
      @androidx.annotation.NonNull android.widget.ImageView ivStatus,
      @androidx.annotation.NonNull ViewDivideDescValueBinding secOnePrice,
      @androidx.annotation.NonNull ViewDivideDescValueBinding secTwoPrice,
      @androidx.annotation.NonNull ViewDivideDescValueBinding time,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolBar,
      @androidx.annotation.NonNull android.widget.TextView tvCancelRange,
      @androidx.annotation.NonNull android.widget.TextView tvMessage,
      @androidx.annotation.NonNull android.widget.TextView tvTitle,
      @androidx.annotation.NonNull android.view.View vDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.feeField = feeField;
    this.installmentNumber = installmentNumber;
    this.installmentPrice = installmentPrice;
    this.installmentRate = installmentRate;
    this.ivStatus = ivStatus;
    this.secOnePrice = secOnePrice;
    this.secTwoPrice = secTwoPrice;
    this.time = time;
    this.toolBar = toolBar;
    this.tvCancelRange = tvCancelRange;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Defers to the three-argument form with a null parent and no attach, the only combination that
   * cannot reach parent.addView.
   */
  @androidx.annotation.NonNull
  public static FragmentInstallmentDetailBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root's layout params depend on parent: with null none are created from the layout, and
   * with a container they follow that container's type.
   */
  @androidx.annotation.NonNull
  public static FragmentInstallmentDetailBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.fragment_installment_detail, parent, false);
    // addView runs before bind, so the root is already inside parent when bind checks the
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one from inflate; the result refers to
   * that tree's views directly.
   */
  @androidx.annotation.NonNull
  public static FragmentInstallmentDetailBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Fourteen lookups share this block. The first null jumps past the return and leaves id at the
    // id that failed.
    missingId: {
      id = R.id.appBar;
      com.google.android.material.appbar.AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // A missing feeField id breaks out before the nested bind is attempted, so the error names
      // feeField itself rather than one of its inner views.
      id = R.id.feeField;
      View feeField = ViewBindings.findChildViewById(rootView, id);
      if (feeField == null) {
        break missingId;
      }
      ViewDivideDescValueBinding binding_feeField = ViewDivideDescValueBinding.bind(feeField);

      id = R.id.installmentNumber;
      View installmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (installmentNumber == null) {
        break missingId;
      }
      ViewDivideDescValueBinding binding_installmentNumber = ViewDivideDescValueBinding.bind(installmentNumber);

      id = R.id.installmentPrice;
      View installmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (installmentPrice == null) {
        break missingId;
      }
      ViewDivideDescValueBinding binding_installmentPrice = ViewDivideDescValueBinding.bind(installmentPrice);

      id = R.id.installmentRate;
      View installmentRate = ViewBindings.findChildViewById(rootView, id);
      if (installmentRate == null) {
        break missingId;
      }
      ViewDivideDescValueBinding binding_installmentRate = ViewDivideDescValueBinding.bind(installmentRate);

      id = R.id.ivStatus;
      android.widget.ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.secOnePrice;
      View secOnePrice = ViewBindings.findChildViewById(rootView, id);
      if (secOnePrice == null) {
        break missingId;
      }
      ViewDivideDescValueBinding binding_secOnePrice = ViewDivideDescValueBinding.bind(secOnePrice);

      id = R.id.secTwoPrice;
      View secTwoPrice = ViewBindings.findChildViewById(rootView, id);
      if (secTwoPrice == null) {
        break missingId;
      }
      ViewDivideDescValueBinding binding_secTwoPrice = ViewDivideDescValueBinding.bind(secTwoPrice);

      id = R.id.time;
      View time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      ViewDivideDescValueBinding binding_time = ViewDivideDescValueBinding.bind(time);

      id = R.id.toolBar;
      androidx.appcompat.widget.Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // If tvCancelRange and vDivider are both absent, the break happens here and the message
      // names tvCancelRange, never vDivider.
      id = R.id.tvCancelRange;
      android.widget.TextView tvCancelRange = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRange == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      android.widget.TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      android.view.View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type passes every child lookup and then
      // throws ClassCastException here.
      return new FragmentInstallmentDetailBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          appBar, binding_feeField, binding_installmentNumber, binding_installmentPrice,
          binding_installmentRate, ivStatus, binding_secOnePrice, binding_secTwoPrice, binding_time,
          toolBar, tvCancelRange, tvMessage, tvTitle, vDivider);
    }
    // Resolves the failing id to its resource name so the message is readable; an id the resources
    // cannot name throws from this call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
