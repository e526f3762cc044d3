/*
 * Binds the fragment_create_rule layout to typed fields for its views. inflate builds the tree and
 * passes its root to bind, which looks up twenty-four child ids in a fixed order. Four of them
 * (vAmountRule, vDateRule, vWordRule1, vWordRule2) are wrapped again with
 * ViewRuleInputBinding.bind, so callers reach their inner views through those nested bindings.
 * Only when every lookup succeeds does bind call the private constructor; the first missing id
 * ends the block and raises a NullPointerException that carries its resource name.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

/**
 * All fields are final references assigned once in the constructor; the binding holds no other
 * state.
 */
public final class FragmentCreateRuleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final AppCompatEditText edtRuleName;

  /**
   * ruleAmountLayer and the other Layer fields are typed as plain View, so only View methods can
   * be called on them without a cast.
   */
  @NonNull
  public final View ruleAmountLayer;

  @NonNull
  public final View ruleDateLayer;

  @NonNull
  public final View ruleNameLayer;

  @NonNull
  public final View ruleWordLayer;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * space, space2 and space3 are Space widgets, yet bind still requires each one to exist, so
   * removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmountAdd;

  @NonNull
  public final TextView tvAmountHint;

  @NonNull
  public final TextView tvAmountLab;

  @NonNull
  public final TextView tvDateAdd;

  @NonNull
  public final TextView tvDateLab;

  @NonNull
  public final TextView tvRuleNameLab;

  @NonNull
  public final TextView tvWordAdd;

  @NonNull
  public final TextView tvWordLab;

  /**
   * Holds a nested binding rather than a View; it is built from the view found under id
   * vAmountRule.
   */
  @NonNull
  public final ViewRuleInputBinding vAmountRule;

  @NonNull
  public final ViewRuleInputBinding vDateRule;

  /**
   * Unlike the rule sections around it, vWordBg stays a plain View and is not wrapped in a nested
   * binding.
   */
  @NonNull
  public final View vWordBg;

  @NonNull
  public final ViewRuleInputBinding vWordRule1;

  @NonNull
  public final ViewRuleInputBinding vWordRule2;

  /**
   * The parameter order must match the argument order in bind's return statement. Many parameters
   * share a type, so a swap would still compile but would bind views to the wrong fields.
   */
  private FragmentCreateRuleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull AppCompatEditText edtRuleName,
      @NonNull View ruleAmountLayer, @NonNull View ruleDateLayer, @NonNull View ruleNameLayer,
      @NonNull View ruleWordLayer, @NonNull NestedScrollView scrollView, @NonNull Space space,
      @NonNull Space space2, @NonNull Space space3, @NonNull Toolbar toolbar,
      @NonNull TextView tvAmountAdd, @NonNull TextView tvAmountHint, @NonNull TextView tvAmountLab,
      @NonNull TextView tvDateAdd, @NonNull TextView tvDateLab, @NonNull TextView tvRuleNameLab,
      @NonNull TextView tvWordAdd, @NonNull TextView tvWordLab,
      @NonNull ViewRuleInputBinding vAmountRule, @NonNull ViewRuleInputBinding vDateRule,
      @NonNull View vWordBg, @NonNull ViewRuleInputBinding vWordRule1,
      @NonNull ViewRuleInputBinding vWordRule2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edtRuleName = edtRuleName;
    this.ruleAmountLayer = ruleAmountLayer;
    this.ruleDateLayer = ruleDateLayer;
    this.ruleNameLayer = ruleNameLayer;
    this.ruleWordLayer = ruleWordLayer;
    this.scrollView = scrollView;
    this.space = space;
    this.space2 = space2;
    this.space3 = space3;
    this.toolbar = toolbar;
    this.tvAmountAdd = tvAmountAdd;
    this.tvAmountHint = tvAmountHint;
    this.tvAmountLab = tvAmountLab;
    this.tvDateAdd = tvDateAdd;
    this.tvDateLab = tvDateLab;
    this.tvRuleNameLab = tvRuleNameLab;
    this.tvWordAdd = tvWordAdd;
    this.tvWordLab = tvWordLab;
    this.vAmountRule = vAmountRule;
    this.vDateRule = vDateRule;
    this.vWordBg = vWordBg;
    this.vWordRule1 = vWordRule1;
    this.vWordRule2 = vWordRule2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's XML layout params are not applied
   * against any container.
   */
  @NonNull
  public static FragmentCreateRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than parent.
    // Attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRuleBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // missingId here names only the labelled block; the String missingId declared after it is a
    // separate name, because Java keeps labels and variables apart.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edtRuleName;
      AppCompatEditText edtRuleName = ViewBindings.findChildViewById(rootView, id);
      if (edtRuleName == null) {
        break missingId;
      }

      id = R.id.ruleAmountLayer;
      // Lookups run strictly in this order, so when several ids are absent the exception reports
      // only the first one in this sequence.
      View ruleAmountLayer = ViewBindings.findChildViewById(rootView, id);
      if (ruleAmountLayer == null) {
        break missingId;
      }

      id = R.id.ruleDateLayer;
      View ruleDateLayer = ViewBindings.findChildViewById(rootView, id);
      if (ruleDateLayer == null) {
        break missingId;
      }

      id = R.id.ruleNameLayer;
      View ruleNameLayer = ViewBindings.findChildViewById(rootView, id);
      if (ruleNameLayer == null) {
        break missingId;
      }

      id = R.id.ruleWordLayer;
      View ruleWordLayer = ViewBindings.findChildViewById(rootView, id);
      if (ruleWordLayer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById is generic, so the cast to the appcompat Toolbar happens at this
      // assignment. A view of another class under this id throws ClassCastException here rather
      // than yielding null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmountAdd;
      TextView tvAmountAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountAdd == null) {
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

      id = R.id.tvDateAdd;
      TextView tvDateAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAdd == null) {
        break missingId;
      }

      id = R.id.tvDateLab;
      TextView tvDateLab = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLab == null) {
        break missingId;
      }

      id = R.id.tvRuleNameLab;
      TextView tvRuleNameLab = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleNameLab == null) {
        break missingId;
      }

      id = R.id.tvWordAdd;
      TextView tvWordAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvWordAdd == null) {
        break missingId;
      }

      id = R.id.tvWordLab;
      TextView tvWordLab = ViewBindings.findChildViewById(rootView, id);
      if (tvWordLab == null) {
        break missingId;
      }

      id = R.id.vAmountRule;
      View vAmountRule = ViewBindings.findChildViewById(rootView, id);
      if (vAmountRule == null) {
        break missingId;
      }
      // The found view is wrapped by ViewRuleInputBinding.bind before the next lookup runs; if
      // that nested bind throws, the exception comes from it and not from the throw at the end of
      // this method.
      ViewRuleInputBinding binding_vAmountRule = ViewRuleInputBinding.bind(vAmountRule);

      id = R.id.vDateRule;
      View vDateRule = ViewBindings.findChildViewById(rootView, id);
      if (vDateRule == null) {
        break missingId;
      }
      // The date section is wrapped the same way; only its binding is kept, and the raw vDateRule
      // view is not stored in a field.
      ViewRuleInputBinding binding_vDateRule = ViewRuleInputBinding.bind(vDateRule);

      id = R.id.vWordBg;
      View vWordBg = ViewBindings.findChildViewById(rootView, id);
      if (vWordBg == null) {
        break missingId;
      }

      id = R.id.vWordRule1;
      View vWordRule1 = ViewBindings.findChildViewById(rootView, id);
      if (vWordRule1 == null) {
        break missingId;
      }
      // Each word rule gets its own ViewRuleInputBinding instance, so vWordRule1 and vWordRule2
      // are bound to separate subtrees.
      ViewRuleInputBinding binding_vWordRule1 = ViewRuleInputBinding.bind(vWordRule1);

      id = R.id.vWordRule2;
      View vWordRule2 = ViewBindings.findChildViewById(rootView, id);
      if (vWordRule2 == null) {
        break missingId;
      }
      ViewRuleInputBinding binding_vWordRule2 = ViewRuleInputBinding.bind(vWordRule2);

      // For the four wrapped ids, the nested bindings are passed here, not the raw views; the
      // rootView cast requires a CoordinatorLayout.
      return new FragmentCreateRuleBinding((CoordinatorLayout) rootView, btnNext, edtRuleName,
          ruleAmountLayer, ruleDateLayer, ruleNameLayer, ruleWordLayer, scrollView, space, space2,
          space3, toolbar, tvAmountAdd, tvAmountHint, tvAmountLab, tvDateAdd, tvDateLab,
          tvRuleNameLab, tvWordAdd, tvWordLab, binding_vAmountRule, binding_vDateRule, vWordBg,
          binding_vWordRule1, binding_vWordRule2);
    }
    // The reported name is the full resource name, e.g. "tw.com.obvarel.obvarel:id/space3".
    String missingId = rootView.getResources().getResourceName(id);
    // This point is reached only through a break, after one of the lookups above returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
