/*
 * Binds the dialog_rule_picker layout to typed fields by the same inflate-then-bind path: inflate
 * produces the root, and bind finds btnCancel, btnConfirm, picker and tvTitle by id before
 * building the instance. clPickerLayout is not looked up. It is the root view itself cast to
 * ConstraintLayout, so clPickerLayout and getRoot() return the same object.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class DialogRulePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Holds the same reference as rootView, so changes made through either field affect the one root
   * layout.
   */
  @NonNull
  public final ConstraintLayout clPickerLayout;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final TextView tvTitle;

  private DialogRulePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull ConstraintLayout clPickerLayout, @NonNull NumberPicker picker,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clPickerLayout = clPickerLayout;
    this.picker = picker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRulePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRulePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rule_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRulePickerBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnCancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // No lookup or null check happens here. The cast assumes the root is a ConstraintLayout and
      // throws ClassCastException otherwise, before picker or tvTitle are searched.
      ConstraintLayout clPickerLayout = (ConstraintLayout) rootView;

      id = R.id.picker;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRulePickerBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          clPickerLayout, picker, tvTitle);
    }
    // Reports the first missing id among btnCancel, btnConfirm, picker and tvTitle, checked in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
