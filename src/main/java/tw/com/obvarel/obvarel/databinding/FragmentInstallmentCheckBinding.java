/*
 * Gives the installment check screen typed access to its layout. inflate builds the tree from the
 * layout resource and passes it to bind, which resolves fourteen required children by id and only
 * then calls the private constructor. Seven of those children are included layouts, each wrapped
 * in a ViewDivideDescValueBinding by its own bind call, so their inner views are reached through
 * the nested objects. The order of lookups in bind decides which id appears in the error when the
 * layout lacks more than one.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class FragmentInstallmentCheckBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * The capitalised field name mirrors R.id.ActionBg exactly, and bind looks it up under that id.
   */
  @androidx.annotation.NonNull
  public final android.view.View ActionBg;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton btnSend;

  /**
   * Typed as CheckBox, so if the view under this id is another widget type, bind fails with
   * ClassCastException at the assignment rather than with the missing-view error.
   */
  @androidx.annotation.NonNull
  public final android.widget.CheckBox checkPrivacy;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding feeField;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding installmentNumber;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding installmentPrice;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding installmentRate;

  @androidx.annotation.NonNull
  public final androidx.core.widget.NestedScrollView nsc;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding secOnePrice;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding secTwoPrice;

  @androidx.annotation.NonNull
  public final ViewDivideDescValueBinding time;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolBar;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvPrivacy;

  /**
   * Stores the references in argument order. Swapping two parameters of the same type, such as two
   * nested bindings, would still compile but would point fields at the wrong views.
   */
  private FragmentInstallmentCheckBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.view.View ActionBg,
      @androidx.annotation.NonNull com.google.android.material.appbar.AppBarLayout appBar,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton btnSend,
      @androidx.annotation.NonNull android.widget.CheckBox checkPrivacy,
      @androidx.annotation.NonNull ViewDivideDescValueBinding feeField,
      @androidx.annotation.NonNull ViewDivideDescValueBinding installmentNumber,
      @androidx.annotation.NonNull ViewDivideDescValueBinding installmentPrice,
      @androidx.annotation.NonNull ViewDivideDescValueBinding installmentRate,
      @androidx.annotation.NonNull androidx.core.widget.NestedScrollView nsc,
      @androidx.annotation.NonNull ViewDivideDescValueBinding secOnePrice,
      @androidx.annotation.NonNull ViewDivideDescValueBinding secTwoPrice,
      @androidx.annotation.NonNull ViewDivideDescValueBinding time,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolBar,
      @androidx.annotation.NonNull android.widget.TextView tvPrivacy) {
    this.rootView = rootView;
    this.ActionBg = ActionBg;
    this.appBar = appBar;
    this.btnSend = btnSend;
    this.checkPrivacy = checkPrivacy;
    this.feeField = feeField;
    this.installmentNumber = installmentNumber;
    this.installmentPrice = installmentPrice;
    this.installmentRate = installmentRate;
    this.nsc = nsc;
    this.secOnePrice = secOnePrice;
    this.secTwoPrice = secTwoPrice;
    this.time = time;
    this.toolBar = toolBar;
    this.tvPrivacy = tvPrivacy;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument, the top of the tree every other
   * field sits under.
   */
  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and without layout params
   * from a parent.
   */
  @androidx.annotation.NonNull
  public static FragmentInstallmentCheckBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the parent only shapes the layout params and the
   * caller must add the root itself. With attachToParent true, parent must not be null.
   */
  @androidx.annotation.NonNull
  public static FragmentInstallmentCheckBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.fragment_installment_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a layout lacking a
    // required id fails here with bind's exception.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentInstallmentCheckBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every failed lookup leaves through this label with id still holding the id that was searched
    // for, which lets the code below name it. The return inside is reached only when all fourteen
    // lookups succeed.
    missingId: {
      id = R.id.ActionBg;
      android.view.View ActionBg = ViewBindings.findChildViewById(rootView, id);
      if (ActionBg == null) {
        break missingId;
      }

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

      id = R.id.checkPrivacy;
      android.widget.CheckBox checkPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkPrivacy == null) {
        break missingId;
      }

      id = R.id.feeField;
      View feeField = ViewBindings.findChildViewById(rootView, id);
      if (feeField == null) {
        break missingId;
      }
      // The included layout is bound into its own binding right after it is found, so a problem
      // inside it surfaces before the remaining top-level ids are checked.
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

      id = R.id.nsc;
      androidx.core.widget.NestedScrollView nsc = ViewBindings.findChildViewById(rootView, id);
      if (nsc == null) {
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

      id = R.id.tvPrivacy;
      android.widget.TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // rootView is cast only here at the end, so a root of the wrong type is reported only after
      // all children were found.
      return new FragmentInstallmentCheckBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          ActionBg, appBar, btnSend, checkPrivacy, binding_feeField, binding_installmentNumber,
          binding_installmentPrice, binding_installmentRate, nsc, binding_secOnePrice,
          binding_secTwoPrice, binding_time, toolBar, tvPrivacy);
    }
    // For example, if the layout has no checkPrivacy but has everything looked up before it, id
    // holds R.id.checkPrivacy here and the message ends with id/checkPrivacy.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and the resource name. The exception carries no other detail,
    // so this message is the only clue to which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
