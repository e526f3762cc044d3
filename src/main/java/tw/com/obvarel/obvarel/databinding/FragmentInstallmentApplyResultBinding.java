/*
 * Turns the installment apply result layout into typed view references. inflate builds the view
 * tree from the layout resource and hands it to bind, which looks up each required child by id
 * before calling the private constructor. Seven of the children are included layouts, so bind
 * wraps each in its own ViewDivideDescValueBinding instead of storing the raw view. The resulting
 * object holds only references, and getRoot returns the same tree that was passed to bind.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * Implements ViewBinding so code that knows only the interface can still reach the root through
 * getRoot.
 */
public final class FragmentInstallmentApplyResultBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the return type to ConstraintLayout; bind
   * produces this value by casting the view it was given.
   */
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton btnSend;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cl;

  /**
   * Holds a nested binding rather than a View: bind has already resolved the children inside this
   * included layout, so callers reach them through the nested object's own fields.
   */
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
  public final androidx.core.widget.NestedScrollView nestedSuc;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding secOnePrice;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding secTwoPrice;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding time;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolBar;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvMessage;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  @androidx.annotation.NonNull
  public final android.view.View vDivider;

  /**
   * Private, so the only way in is bind, which has checked that every argument was found before
   * any field is set.
   */
  private FragmentInstallmentApplyResultBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.appbar.AppBarLayout appBar,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton btnSend,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout cl,
      @androidx.annotation.NonNull ViewDivideDescValueBinding feeField,
      @androidx.annotation.NonNull ViewDivideDescValueBinding installmentNumber,
      @androidx.annotation.NonNull ViewDivideDescValueBinding installmentPrice,
      @androidx.annotation.NonNull ViewDivideDescValueBinding installmentRate,
      @androidx.annotation.NonNull android.widget.ImageView ivStatus,
      @androidx.annotation.NonNull androidx.core.widget.NestedScrollView nestedSuc,
      @androidx.annotation.NonNull ViewDivideDescValueBinding secOnePrice,
      @androidx.annotation.NonNull ViewDivideDescValueBinding secTwoPrice,
      @androidx.annotation.NonNull ViewDivideDescValueBinding time,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolBar,
      @androidx.annotation.NonNull android.widget.TextView tvMessage,
      @androidx.annotation.NonNull android.widget.TextView tvTitle,
      @androidx.annotation.NonNull android.view.View vDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnSend = btnSend;
    this.cl = cl;
    this.feeField = feeField;
    this.installmentNumber = installmentNumber;
    this.installmentPrice = installmentPrice;
    this.installmentRate = installmentRate;
    this.ivStatus = ivStatus;
    this.nestedSuc = nestedSuc;
    this.secOnePrice = secOnePrice;
    this.secTwoPrice = secTwoPrice;
    this.time = time;
    this.toolBar = toolBar;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  /**
   * Returns the exact view passed to bind, so attaching or detaching it moves the whole tree the
   * fields point into.
   */
  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated without a parent, so LayoutInflater creates no layout params for the root from its
   * layout attributes until the caller adds it to a container.
   */
  @androidx.annotation.NonNull
  public static FragmentInstallmentApplyResultBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called directly and a null parent throws NullPointerException there.
   */
  @androidx.annotation.NonNull
  public static FragmentInstallmentApplyResultBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachRoot false lets LayoutInflater build layout params suited to the
    // parent's type, while the actual add is left to the next step.
    android.view.View root = inflater.inflate(R.layout.fragment_installment_apply_result, parent, false);
    // The add happens before bind, so if bind then throws for a missing view, the tree is already
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id below must exist under rootView, and the checks run in a fixed order, so only the
   * first missing one reached is reported. For example, if both btnSend and tvTitle are absent,
   * the lookup breaks at btnSend and the message names btnSend.
   */
  @androidx.annotation.NonNull
  public static FragmentInstallmentApplyResultBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block gives all failures a single exit: each break leaves id set to the view
    // that was not found, and the code after the block turns that id into a message. Only a
    // complete set of lookups reaches the return inside.
    missingId: {
      id = R.id.appBar;
      com.google.android.material.appbar.AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnSend;
      com.google.android.material.button.MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cl;
      androidx.constraintlayout.widget.ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      // Included layouts are first found as a plain View, because only their root is known here.
      // The nested bind that follows then resolves their inner children and may throw its own
      // missing-view error.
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

      id = R.id.nestedSuc;
      androidx.core.widget.NestedScrollView nestedSuc = ViewBindings.findChildViewById(rootView, id);
      if (nestedSuc == null) {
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

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all child lookups have succeeded.
      return new FragmentInstallmentApplyResultBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, appBar,
          btnSend, cl, binding_feeField, binding_installmentNumber, binding_installmentPrice,
          binding_installmentRate, ivStatus, nestedSuc, binding_secOnePrice, binding_secTwoPrice,
          binding_time, toolBar, tvMessage, tvTitle, vDivider);
    }
    // getResourceName gives the full package:type/entry name of the missing id, for example ending
    // in id/btnSend when that button was absent. An id the resources cannot name makes this call
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match the fields fails here at bind time, rather than leaving a null
    // field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
