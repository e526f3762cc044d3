/*
 * Holds typed references to the views of the fragment_transaction_detail_v2 layout, whose root is
 * a CoordinatorLayout. Both inflate overloads inflate the layout and pass its root to bind, which
 * finds each required child by id and throws on the first absent one. Three children, vNote,
 * vSummary and vTag, are roots of nested layouts. bind finds each of these and hands it to that
 * layout's own bind, then keeps the nested binding instead of the plain view. Several children are
 * kept as ViewStubs, so their content is not in the tree until a caller inflates the stub.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentTransactionDetailV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting its argument, so only a CoordinatorLayout root
   * yields a binding.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbar;

  public final Space appbarSpace;

  public final ConstraintLayout clAppbar;

  public final View divide;

  public final TextInputEditText edtAmount;

  public final Group excludeGroup;

  public final FloatingActionButton fab;

  public final ImageFilterView imgCategory;

  public final TextInputLayout inputLayoutAmount;

  public final LinearLayout llEditGroup;

  public final LinearLayout llUnEditGroup;

  public final View revealView;

  public final View ruleSpace;

  public final NestedScrollView scrollView;

  public final Group splitGroup;

  public final SwitchMaterial swExclude;

  public final Toolbar toolbar;

  public final TextView tvCategoryName;

  public final TextView tvChangeSigned;

  public final TextView tvExclude;

  public final TextView tvRule;

  public final TextView tvSplit;

  /**
   * ViewStub fields refer to the placeholder, not its content. Once a stub is inflated it removes
   * itself from its parent, and the content view comes from the stub's inflate result, so this
   * field then points at a view no longer in the tree.
   */
  public final ViewStub vAccount;

  public final ViewStub vConvertDay;

  public final ViewStub vCreditDay;

  public final ViewStub vDate;

  public final ViewStub vEditableAccount;

  public final ViewStub vExchangeAmount;

  public final View vExcludeBg;

  public final ViewStub vFxConsumeAmount;

  /**
   * Nested binding over an included layout. vNote and vSummary share the
   * ViewTransactionDetailEditBinding class, but each is built against its own subtree, so their
   * same-named child fields refer to different view instances.
   */
  public final ViewTransactionDetailEditBinding vNote;

  public final ViewStub vPaidDay;

  public final ViewTransactionDetailEditBinding vSummary;

  /**
   * Nested binding built by ViewTransactionDetailTagBinding.bind from the view found under the
   * vTag id, giving typed access to that subtree's children.
   */
  public final ViewTransactionDetailTagBinding vTag;

  public final View vUnderline;

  /**
   * Private, so bind is the only source of instances; it stores exactly what bind passes,
   * including the three nested bindings, without checking anything.
   */
  private FragmentTransactionDetailV2Binding(CoordinatorLayout rootView, AppBarLayout appbar,
      Space appbarSpace, ConstraintLayout clAppbar, View divide, TextInputEditText edtAmount,
      Group excludeGroup, FloatingActionButton fab, ImageFilterView imgCategory,
      TextInputLayout inputLayoutAmount, LinearLayout llEditGroup, LinearLayout llUnEditGroup,
      View revealView, View ruleSpace, NestedScrollView scrollView, Group splitGroup,
      SwitchMaterial swExclude, Toolbar toolbar, TextView tvCategoryName, TextView tvChangeSigned,
      TextView tvExclude, TextView tvRule, TextView tvSplit, ViewStub vAccount, ViewStub vConvertDay,
      ViewStub vCreditDay, ViewStub vDate, ViewStub vEditableAccount, ViewStub vExchangeAmount,
      View vExcludeBg, ViewStub vFxConsumeAmount, ViewTransactionDetailEditBinding vNote,
      ViewStub vPaidDay, ViewTransactionDetailEditBinding vSummary,
      ViewTransactionDetailTagBinding vTag, View vUnderline) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarSpace = appbarSpace;
    this.clAppbar = clAppbar;
    this.divide = divide;
    this.edtAmount = edtAmount;
    this.excludeGroup = excludeGroup;
    this.fab = fab;
    this.imgCategory = imgCategory;
    this.inputLayoutAmount = inputLayoutAmount;
    this.llEditGroup = llEditGroup;
    this.llUnEditGroup = llUnEditGroup;
    this.revealView = revealView;
    this.ruleSpace = ruleSpace;
    this.scrollView = scrollView;
    this.splitGroup = splitGroup;
    this.swExclude = swExclude;
    this.toolbar = toolbar;
    this.tvCategoryName = tvCategoryName;
    this.tvChangeSigned = tvChangeSigned;
    this.tvExclude = tvExclude;
    this.tvRule = tvRule;
    this.tvSplit = tvSplit;
    this.vAccount = vAccount;
    this.vConvertDay = vConvertDay;
    this.vCreditDay = vCreditDay;
    this.vDate = vDate;
    this.vEditableAccount = vEditableAccount;
    this.vExchangeAmount = vExchangeAmount;
    this.vExcludeBg = vExcludeBg;
    this.vFxConsumeAmount = vFxConsumeAmount;
    this.vNote = vNote;
    this.vPaidDay = vPaidDay;
    this.vSummary = vSummary;
    this.vTag = vTag;
    this.vUnderline = vUnderline;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers can use
   * coordinator-specific methods on the root without casting.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout attributes are not turned into layout params; whatever
   * container later adds the root decides them.
   */
  public static FragmentTransactionDetailV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it; when
   * attaching is not wanted, parent only helps the inflater build the root's layout params.
   */
  public static FragmentTransactionDetailV2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root rather than
    // parent; bind needs that root to find the children and to cast it to CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_transaction_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout for the final cast. Its subtree must hold every listed
   * id, including the roots of the three nested layouts and the still-uninflated stubs.
   */
  public static FragmentTransactionDetailV2Binding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block sends any failed lookup to the error path after it, with id still holding
    // the failing value. Checks run in field order starting with appbar, so when several views are
    // absent, only the earliest one in this order is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appbarSpace;
      Space appbarSpace = ViewBindings.findChildViewById(rootView, id);
      if (appbarSpace == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree, so views placed inside clAppbar or the other
      // containers are still found directly from rootView.
      id = R.id.clAppbar;
      ConstraintLayout clAppbar = ViewBindings.findChildViewById(rootView, id);
      if (clAppbar == null) {
        break missingId;
      }

      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.edtAmount;
      TextInputEditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.excludeGroup;
      Group excludeGroup = ViewBindings.findChildViewById(rootView, id);
      if (excludeGroup == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imgCategory;
      ImageFilterView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.inputLayoutAmount;
      TextInputLayout inputLayoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAmount == null) {
        break missingId;
      }

      id = R.id.llEditGroup;
      LinearLayout llEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (llEditGroup == null) {
        break missingId;
      }

      id = R.id.llUnEditGroup;
      LinearLayout llUnEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (llUnEditGroup == null) {
        break missingId;
      }

      id = R.id.revealView;
      View revealView = ViewBindings.findChildViewById(rootView, id);
      if (revealView == null) {
        break missingId;
      }

      id = R.id.ruleSpace;
      View ruleSpace = ViewBindings.findChildViewById(rootView, id);
      if (ruleSpace == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.splitGroup;
      Group splitGroup = ViewBindings.findChildViewById(rootView, id);
      if (splitGroup == null) {
        break missingId;
      }

      id = R.id.swExclude;
      SwitchMaterial swExclude = ViewBindings.findChildViewById(rootView, id);
      if (swExclude == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvChangeSigned;
      TextView tvChangeSigned = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeSigned == null) {
        break missingId;
      }

      id = R.id.tvExclude;
      TextView tvExclude = ViewBindings.findChildViewById(rootView, id);
      if (tvExclude == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvSplit;
      TextView tvSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit == null) {
        break missingId;
      }

      // bind expects the stubs not yet inflated: an inflated ViewStub has removed itself from its
      // parent, and this lookup would then find no stub under this id.
      id = R.id.vAccount;
      ViewStub vAccount = ViewBindings.findChildViewById(rootView, id);
      if (vAccount == null) {
        break missingId;
      }

      id = R.id.vConvertDay;
      ViewStub vConvertDay = ViewBindings.findChildViewById(rootView, id);
      if (vConvertDay == null) {
        break missingId;
      }

      id = R.id.vCreditDay;
      ViewStub vCreditDay = ViewBindings.findChildViewById(rootView, id);
      if (vCreditDay == null) {
        break missingId;
      }

      id = R.id.vDate;
      ViewStub vDate = ViewBindings.findChildViewById(rootView, id);
      if (vDate == null) {
        break missingId;
      }

      id = R.id.vEditableAccount;
      ViewStub vEditableAccount = ViewBindings.findChildViewById(rootView, id);
      if (vEditableAccount == null) {
        break missingId;
      }

      id = R.id.vExchangeAmount;
      ViewStub vExchangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (vExchangeAmount == null) {
        break missingId;
      }

      id = R.id.vExcludeBg;
      View vExcludeBg = ViewBindings.findChildViewById(rootView, id);
      if (vExcludeBg == null) {
        break missingId;
      }

      id = R.id.vFxConsumeAmount;
      ViewStub vFxConsumeAmount = ViewBindings.findChildViewById(rootView, id);
      if (vFxConsumeAmount == null) {
        break missingId;
      }

      id = R.id.vNote;
      // Fetched as a plain View because only its subtree matters; the null check ensures the
      // nested bind below always receives a real view.
      View vNote = ViewBindings.findChildViewById(rootView, id);
      if (vNote == null) {
        break missingId;
      }
      // The nested bind resolves ids only within vNote's subtree, not across the whole fragment,
      // and the constructor receives this nested binding rather than vNote itself.
      ViewTransactionDetailEditBinding vNoteBinding = ViewTransactionDetailEditBinding.bind(vNote);

      id = R.id.vPaidDay;
      ViewStub vPaidDay = ViewBindings.findChildViewById(rootView, id);
      if (vPaidDay == null) {
        break missingId;
      }

      id = R.id.vSummary;
      View vSummary = ViewBindings.findChildViewById(rootView, id);
      if (vSummary == null) {
        break missingId;
      }
      // Applies the same binding class as vNote to a second subtree; binding each one from its own
      // root keeps the two sets of identically named child views apart.
      ViewTransactionDetailEditBinding vSummaryBinding = ViewTransactionDetailEditBinding.bind(vSummary);

      id = R.id.vTag;
      View vTag = ViewBindings.findChildViewById(rootView, id);
      if (vTag == null) {
        break missingId;
      }
      // Builds the tag section's binding from vTag's subtree; the plain vTag view is not kept,
      // only this binding.
      ViewTransactionDetailTagBinding vTagBinding = ViewTransactionDetailTagBinding.bind(vTag);

      id = R.id.vUnderline;
      View vUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline == null) {
        break missingId;
      }

      // Reached only when all 35 lookups found a view, so every argument is non-null; the cast
      // throws ClassCastException if rootView is not a CoordinatorLayout.
      return new FragmentTransactionDetailV2Binding((CoordinatorLayout) rootView, appbar,
          appbarSpace, clAppbar, divide, edtAmount, excludeGroup, fab, imgCategory,
          inputLayoutAmount, llEditGroup, llUnEditGroup, revealView, ruleSpace, scrollView,
          splitGroup, swExclude, toolbar, tvCategoryName, tvChangeSigned, tvExclude, tvRule,
          tvSplit, vAccount, vConvertDay, vCreditDay, vDate, vEditableAccount, vExchangeAmount,
          vExcludeBg, vFxConsumeAmount, vNoteBinding, vPaidDay, vSummaryBinding, vTagBinding,
          vUnderline);
    }
    // Converts the failing numeric id into its full resource name; a layout lacking vUnderline,
    // for example, would be reported with a name ending in id/vUnderline.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name; being unchecked, the
    // exception needs no handling at call sites.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
