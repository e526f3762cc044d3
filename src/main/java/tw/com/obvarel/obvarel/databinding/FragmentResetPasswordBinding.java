/*
 * Collects the reset password views into typed final fields: a send text view, the toolbar, four
 * text views, two Groups and two included input layouts. The included layouts are wrapped in their
 * own ViewDefaultInputTextBinding. inflate loads the layout and passes it to bind. bind takes
 * clLayout straight from the root and finds the rest by id, wrapping each include root with
 * ViewDefaultInputTextBinding.bind as soon as it is found. The binding is built only if every
 * lookup succeeds; otherwise the exception names the first missing id. Showing and hiding the two
 * steps and rule checks is done through the Group fields by the caller.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.fragment_reset_password: the old password step, then the new password step
 * (group) with its example and the three rule checks (verifyTextGroup).
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view with this id must be a TextView or a subclass of one.
   */
  @NonNull
  public final TextView btnSend;

  /**
   * Not a child view: bind assigns rootView itself to this field, so clLayout and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  /**
   * Changing a ConstraintLayout Group's visibility applies to all the views it references, which
   * lets one call switch the new password step on or off.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCharVerify;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvLengthVerify;

  @NonNull
  public final TextView tvNumberVerify;

  /**
   * Binding of an included layout; its inner views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final ViewDefaultInputTextBinding vNewInput;

  @NonNull
  public final ViewDefaultInputTextBinding vOldInput;

  /**
   * A second Group, independent of group, so the rule checks can be shown or hidden without
   * touching the new password step.
   */
  @NonNull
  public final Group verifyTextGroup;

  /**
   * Private; bind passes clLayout and rootView as the same object.
   */
  private FragmentResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSend, @NonNull ConstraintLayout clLayout, @NonNull Group group,
      @NonNull Toolbar toolbar, @NonNull TextView tvCharVerify, @NonNull TextView tvExample,
      @NonNull TextView tvLengthVerify, @NonNull TextView tvNumberVerify,
      @NonNull ViewDefaultInputTextBinding vNewInput,
      @NonNull ViewDefaultInputTextBinding vOldInput, @NonNull Group verifyTextGroup) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clLayout = clLayout;
    this.group = group;
    this.toolbar = toolbar;
    this.tvCharVerify = tvCharVerify;
    this.tvExample = tvExample;
    this.tvLengthVerify = tvLengthVerify;
    this.tvNumberVerify = tvNumberVerify;
    this.vNewInput = vNewInput;
    this.vOldInput = vOldInput;
    this.verifyTextGroup = verifyTextGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the view is added with
   * parent.addView after inflating with false.
   */
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so a break names the failed view. For example, if vOldInput
    // is absent, everything up to vNewInput passes, id ends as R.id.vOldInput, and verifyTextGroup
    // is never checked.
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root itself. The cast runs this
      // early, so a root of another type throws ClassCastException right after btnSend is found,
      // before any later missing view is reported.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCharVerify;
      TextView tvCharVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvCharVerify == null) {
        break missingId;
      }

      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tvLengthVerify;
      TextView tvLengthVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthVerify == null) {
        break missingId;
      }

      id = R.id.tvNumberVerify;
      TextView tvNumberVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberVerify == null) {
        break missingId;
      }

      id = R.id.vNewInput;
      View vNewInput = ViewBindings.findChildViewById(rootView, id);
      if (vNewInput == null) {
        break missingId;
      }
      // The found include root is wrapped in its own binding at once, so vNewInput is fully bound
      // before vOldInput is searched for.
      ViewDefaultInputTextBinding binding_vNewInput = ViewDefaultInputTextBinding.bind(vNewInput);

      id = R.id.vOldInput;
      View vOldInput = ViewBindings.findChildViewById(rootView, id);
      if (vOldInput == null) {
        break missingId;
      }
      // Same wrapping as vNewInput, applied to the other included input.
      ViewDefaultInputTextBinding binding_vOldInput = ViewDefaultInputTextBinding.bind(vOldInput);

      id = R.id.verifyTextGroup;
      Group verifyTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (verifyTextGroup == null) {
        break missingId;
      }

      // The cast here repeats the one already made for clLayout, so it cannot fail at this point.
      return new FragmentResetPasswordBinding((ConstraintLayout) rootView, btnSend, clLayout, group,
          toolbar, tvCharVerify, tvExample, tvLengthVerify, tvNumberVerify, binding_vNewInput,
          binding_vOldInput, verifyTextGroup);
    }
    // getResourceName gives a package:id/entry name for the message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
