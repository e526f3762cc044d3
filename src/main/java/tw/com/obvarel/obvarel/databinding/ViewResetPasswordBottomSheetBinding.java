/*
 * Binds a bottom-sheet constraint layout to typed fields: a toolbar, a send button, title and
 * example texts, three verification texts, two groups and two nested input-field bindings. The
 * inflate overloads inflate R.layout.view_reset_password_bottom_sheet and pass the root to bind.
 * bind resolves eleven children by id, wraps the two included input views in
 * ViewDefaultInputTextBinding, and builds the instance. The first child not found ends bind with a
 * NullPointerException carrying its resource name.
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

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class ViewResetPasswordBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  /**
   * Taken from the root view itself rather than by id, so clLayout, rootView and getRoot() are one
   * object.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  /**
   * A ConstraintLayout Group helper, found by id like any other child.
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

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a nested binding, not a raw view; its own fields reach the widgets inside the included
   * layout.
   */
  @NonNull
  public final ViewDefaultInputTextBinding vNewInput;

  @NonNull
  public final ViewDefaultInputTextBinding vOldInput;

  @NonNull
  public final Group verifyTextGroup;

  private ViewResetPasswordBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSend, @NonNull ConstraintLayout clLayout, @NonNull Group group,
      @NonNull Toolbar toolbar, @NonNull TextView tvCharVerify, @NonNull TextView tvExample,
      @NonNull TextView tvLengthVerify, @NonNull TextView tvNumberVerify,
      @NonNull TextView tvTitle, @NonNull ViewDefaultInputTextBinding vNewInput,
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
    this.tvTitle = tvTitle;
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
  public static ViewResetPasswordBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResetPasswordBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that bind gets the layout root. addView below then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_reset_password_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order of the field declarations, from btnSend to verifyTextGroup. The first
   * one absent is reported, and later ids are never checked.
   */
  @NonNull
  public static ViewResetPasswordBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Assigned between lookups without touching id. If the root is not a ConstraintLayout, the
      // ClassCastException from this cast comes after btnSend is found but before group is
      // checked.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vNewInput;
      View vNewInput = ViewBindings.findChildViewById(rootView, id);
      if (vNewInput == null) {
        break missingId;
      }
      // The include is only checked for presence here. The found view is then handed to
      // ViewDefaultInputTextBinding.bind, whose result becomes the vNewInput field.
      ViewDefaultInputTextBinding binding_vNewInput = ViewDefaultInputTextBinding.bind(vNewInput);

      id = R.id.vOldInput;
      View vOldInput = ViewBindings.findChildViewById(rootView, id);
      if (vOldInput == null) {
        break missingId;
      }
      // vOldInput gets the same treatment as vNewInput: a separate include with its own id, bound
      // with the same binding class.
      ViewDefaultInputTextBinding binding_vOldInput = ViewDefaultInputTextBinding.bind(vOldInput);

      id = R.id.verifyTextGroup;
      Group verifyTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (verifyTextGroup == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside clLayout, which is that same cast root.
      return new ViewResetPasswordBottomSheetBinding((ConstraintLayout) rootView, btnSend,
          clLayout, group, toolbar, tvCharVerify, tvExample, tvLengthVerify, tvNumberVerify, tvTitle,
          binding_vNewInput, binding_vOldInput, verifyTextGroup);
    }
    // The id is the last one assigned before the break. For example,
    // "tw.com.obvarel.obvarel:id/verifyTextGroup" is reported when only that group is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
