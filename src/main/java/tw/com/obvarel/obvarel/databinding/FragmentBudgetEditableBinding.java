/*
 * Wraps the view tree of the fragment_budget_editable layout in one object whose final fields
 * point at its child views, so callers reach each widget without doing their own lookups. inflate
 * builds the tree from the layout resource and passes it to bind, and bind can also be called on a
 * tree inflated elsewhere. bind finds each child by ID in a fixed order and wraps the three
 * included spinner sections in ViewBudgetSpinnerStyleBinding. Only then does it call the private
 * constructor, so an instance exists only when every lookup succeeded. A missing view stops
 * binding with an exception naming that ID.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, so the
 * references stay the same for the life of the object.
 */
public final class FragmentBudgetEditableBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; holds the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnComplete;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final AppCompatEditText edtAmount;

  @NonNull
  public final AppCompatEditText edtBudgetName;

  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final Switch swNotify;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccountLab;

  @NonNull
  public final TextView tvAccountValue;

  @NonNull
  public final TextView tvAmountHint;

  @NonNull
  public final TextView tvAmountLab;

  @NonNull
  public final TextView tvBudgetName;

  @NonNull
  public final TextView tvCategoryLab;

  @NonNull
  public final TextView tvCategoryValue;

  @NonNull
  public final TextView tvNotifyContent;

  @NonNull
  public final TextView tvNotifyTitle;

  @NonNull
  public final TextView tvTagLab;

  @NonNull
  public final TextView tvTagValue;

  @NonNull
  public final TextView tvTimeRangeTitle;

  @NonNull
  public final View vAccountFg;

  @NonNull
  public final View vAmountBg;

  @NonNull
  public final View vCategoryFg;

  /**
   * Not a raw view: bind finds the child with this ID and wraps it with
   * ViewBudgetSpinnerStyleBinding.bind, so callers reach its inner widgets through this nested
   * binding; vRepeat and vStartTime are built the same way.
   */
  @NonNull
  public final ViewBudgetSpinnerStyleBinding vEndTime;

  @NonNull
  public final View vNameBg;

  @NonNull
  public final View vNotifyBg;

  @NonNull
  public final View vNotifyForeground;

  @NonNull
  public final View vRangeBg;

  /**
   * Typed as TextView even though its name starts with v like the plain View fields around it;
   * bind looks it up as a TextView.
   */
  @NonNull
  public final TextView vRangeTitle;

  @NonNull
  public final ViewBudgetSpinnerStyleBinding vRepeat;

  @NonNull
  public final ViewBudgetSpinnerStyleBinding vStartTime;

  @NonNull
  public final View vTagFg;

  @NonNull
  public final View vTimeRangeBg;

  private FragmentBudgetEditableBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnComplete, @NonNull ConstraintLayout clLayout,
      @NonNull AppCompatEditText edtAmount, @NonNull AppCompatEditText edtBudgetName,
      @NonNull Space space, @NonNull Space space2, @NonNull Switch swNotify,
      @NonNull Toolbar toolbar, @NonNull TextView tvAccountLab, @NonNull TextView tvAccountValue,
      @NonNull TextView tvAmountHint, @NonNull TextView tvAmountLab, @NonNull TextView tvBudgetName,
      @NonNull TextView tvCategoryLab, @NonNull TextView tvCategoryValue,
      @NonNull TextView tvNotifyContent, @NonNull TextView tvNotifyTitle, @NonNull TextView tvTagLab,
      @NonNull TextView tvTagValue, @NonNull TextView tvTimeRangeTitle, @NonNull View vAccountFg,
      @NonNull View vAmountBg, @NonNull View vCategoryFg,
      @NonNull ViewBudgetSpinnerStyleBinding vEndTime, @NonNull View vNameBg,
      @NonNull View vNotifyBg, @NonNull View vNotifyForeground, @NonNull View vRangeBg,
      @NonNull TextView vRangeTitle, @NonNull ViewBudgetSpinnerStyleBinding vRepeat,
      @NonNull ViewBudgetSpinnerStyleBinding vStartTime, @NonNull View vTagFg,
      @NonNull View vTimeRangeBg) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.clLayout = clLayout;
    this.edtAmount = edtAmount;
    this.edtBudgetName = edtBudgetName;
    this.space = space;
    this.space2 = space2;
    this.swNotify = swNotify;
    this.toolbar = toolbar;
    this.tvAccountLab = tvAccountLab;
    this.tvAccountValue = tvAccountValue;
    this.tvAmountHint = tvAmountHint;
    this.tvAmountLab = tvAmountLab;
    this.tvBudgetName = tvBudgetName;
    this.tvCategoryLab = tvCategoryLab;
    this.tvCategoryValue = tvCategoryValue;
    this.tvNotifyContent = tvNotifyContent;
    this.tvNotifyTitle = tvNotifyTitle;
    this.tvTagLab = tvTagLab;
    this.tvTagValue = tvTagValue;
    this.tvTimeRangeTitle = tvTimeRangeTitle;
    this.vAccountFg = vAccountFg;
    this.vAmountBg = vAmountBg;
    this.vCategoryFg = vCategoryFg;
    this.vEndTime = vEndTime;
    this.vNameBg = vNameBg;
    this.vNotifyBg = vNotifyBg;
    this.vNotifyForeground = vNotifyForeground;
    this.vRangeBg = vRangeBg;
    this.vRangeTitle = vRangeTitle;
    this.vRepeat = vRepeat;
    this.vStartTime = vStartTime;
    this.vTagFg = vTagFg;
    this.vTimeRangeBg = vTimeRangeBg;
  }

  /**
   * Returns the view handed to bind, the top of this layout's tree; this is how the class
   * satisfies ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the tree is created detached and
   * the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentBudgetEditableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentBudgetEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is
    // passed only so LayoutInflater can build layout params for the root. Attaching happens
    // explicitly on the next lines, which keeps root as the layout's own top view, the view bind
    // needs, rather than the parent an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_budget_editable, parent, false);
    if (attachToParent) {
      // The root is added before binding, so if bind then throws, the view is already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by ID and wraps them all. rootView must be a
   * ConstraintLayout, because it is cast on return and the cast throws ClassCastException
   * otherwise.
   */
  @NonNull
  public static FragmentBudgetEditableBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID that was
    // being looked up when the block was left.
    int id;
    // A labeled block used as an early exit: each failed lookup breaks out to the throw below.
    // Control cannot fall off the end, because the block's last statement returns.
    missingId: {
      // Each step sets id before searching, which lets the throw report the exact view. Lookups
      // stop at the first null: if edtAmount is missing, btnComplete and clLayout were found, id
      // equals R.id.edtAmount, and nothing after it is searched.
      id = R.id.btnComplete;
      MaterialButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.clLayout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.edtAmount;
      AppCompatEditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.edtBudgetName;
      AppCompatEditText edtBudgetName = ViewBindings.findChildViewById(rootView, id);
      if (edtBudgetName == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.swNotify;
      Switch swNotify = ViewBindings.findChildViewById(rootView, id);
      if (swNotify == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAccountLab;
      TextView tvAccountLab = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLab == null) {
        break missingId;
      }

      id = R.id.tvAccountValue;
      TextView tvAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountValue == null) {
        break missingId;
      }

      id = R.id.tvAmountHint;
      TextView tvAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountHint == null) {
        break missingId;
      }

      id = R.id.tvAmountLab;
      TextView tvAmountLab = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLab == null) {
        break missingId;
      }

      id = R.id.tvBudgetName;
      TextView tvBudgetName = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetName == null) {
        break missingId;
      }

      id = R.id.tvCategoryLab;
      TextView tvCategoryLab = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLab == null) {
        break missingId;
      }

      id = R.id.tvCategoryValue;
      TextView tvCategoryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryValue == null) {
        break missingId;
      }

      id = R.id.tvNotifyContent;
      TextView tvNotifyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyContent == null) {
        break missingId;
      }

      id = R.id.tvNotifyTitle;
      TextView tvNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTitle == null) {
        break missingId;
      }

      id = R.id.tvTagLab;
      TextView tvTagLab = ViewBindings.findChildViewById(rootView, id);
      if (tvTagLab == null) {
        break missingId;
      }

      id = R.id.tvTagValue;
      TextView tvTagValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTagValue == null) {
        break missingId;
      }

      id = R.id.tvTimeRangeTitle;
      TextView tvTimeRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRangeTitle == null) {
        break missingId;
      }

      id = R.id.vAccountFg;
      View vAccountFg = ViewBindings.findChildViewById(rootView, id);
      if (vAccountFg == null) {
        break missingId;
      }

      id = R.id.vAmountBg;
      View vAmountBg = ViewBindings.findChildViewById(rootView, id);
      if (vAmountBg == null) {
        break missingId;
      }

      id = R.id.vCategoryFg;
      View vCategoryFg = ViewBindings.findChildViewById(rootView, id);
      if (vCategoryFg == null) {
        break missingId;
      }

      id = R.id.vEndTime;
      View vEndTime = ViewBindings.findChildViewById(rootView, id);
      if (vEndTime == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind receives a non-null view; the
      // wrapper, not the raw view, is what goes to the constructor.
      ViewBudgetSpinnerStyleBinding binding_vEndTime = ViewBudgetSpinnerStyleBinding.bind(vEndTime);

      id = R.id.vNameBg;
      View vNameBg = ViewBindings.findChildViewById(rootView, id);
      if (vNameBg == null) {
        break missingId;
      }

      id = R.id.vNotifyBg;
      View vNotifyBg = ViewBindings.findChildViewById(rootView, id);
      if (vNotifyBg == null) {
        break missingId;
      }

      id = R.id.vNotifyForeground;
      View vNotifyForeground = ViewBindings.findChildViewById(rootView, id);
      if (vNotifyForeground == null) {
        break missingId;
      }

      id = R.id.vRangeBg;
      View vRangeBg = ViewBindings.findChildViewById(rootView, id);
      if (vRangeBg == null) {
        break missingId;
      }

      id = R.id.vRangeTitle;
      TextView vRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (vRangeTitle == null) {
        break missingId;
      }

      id = R.id.vRepeat;
      View vRepeat = ViewBindings.findChildViewById(rootView, id);
      if (vRepeat == null) {
        break missingId;
      }
      // Same pattern as vEndTime. Because lookups follow this fixed sequence, a missing vRepeat is
      // reported only after vNameBg through vRangeTitle were all found.
      ViewBudgetSpinnerStyleBinding binding_vRepeat = ViewBudgetSpinnerStyleBinding.bind(vRepeat);

      id = R.id.vStartTime;
      View vStartTime = ViewBindings.findChildViewById(rootView, id);
      if (vStartTime == null) {
        break missingId;
      }
      // The last of the three nested bindings; vTagFg and vTimeRangeBg are still checked after it,
      // so a failure there comes after all three spinner sections were wrapped.
      ViewBudgetSpinnerStyleBinding binding_vStartTime = ViewBudgetSpinnerStyleBinding.bind(vStartTime);

      id = R.id.vTagFg;
      View vTagFg = ViewBindings.findChildViewById(rootView, id);
      if (vTagFg == null) {
        break missingId;
      }

      id = R.id.vTimeRangeBg;
      View vTimeRangeBg = ViewBindings.findChildViewById(rootView, id);
      if (vTimeRangeBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the three spinner sections are passed as their
      // nested bindings, in the constructor's parameter order.
      return new FragmentBudgetEditableBinding((ConstraintLayout) rootView, btnComplete, clLayout,
          edtAmount, edtBudgetName, space, space2, swNotify, toolbar, tvAccountLab, tvAccountValue,
          tvAmountHint, tvAmountLab, tvBudgetName, tvCategoryLab, tvCategoryValue, tvNotifyContent,
          tvNotifyTitle, tvTagLab, tvTagValue, tvTimeRangeTitle, vAccountFg, vAmountBg, vCategoryFg,
          binding_vEndTime, vNameBg, vNotifyBg, vNotifyForeground, vRangeBg, vRangeTitle,
          binding_vRepeat, binding_vStartTime, vTagFg, vTimeRangeBg);
    }
    // Turns the numeric ID left in id into its resource name for the message. For example, a
    // missing tvTagLab gives "Missing required view with ID: " followed by the name
    // getResourceName returns for R.id.tvTagLab.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no throws clause; it signals
    // that the layout lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
