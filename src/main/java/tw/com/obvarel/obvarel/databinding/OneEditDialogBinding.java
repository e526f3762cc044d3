/*
 * Wraps one_edit_dialog, a ConstraintLayout holding a title, a message, and a Material text input
 * layout with its edit text, as typed fields. inflate creates the tree from the layout resource
 * and passes the root to bind, which looks up all four children by id and only then builds the
 * object; the first absent one ends the lookup with an exception naming it. Nothing here shows or
 * dismisses a dialog; the class only holds the views.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

public final class OneEditDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout edtContainer;

  /**
   * etValue is bound separately from edtContainer because each has its own id; both must be
   * present for bind to succeed.
   */
  @NonNull
  public final TextInputEditText etValue;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private OneEditDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout edtContainer, @NonNull TextInputEditText etValue,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtContainer = edtContainer;
    this.etValue = etValue;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams, so its layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; attaching is done by addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.one_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneEditDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.edtContainer;
      TextInputLayout edtContainer = ViewBindings.findChildViewById(rootView, id);
      if (edtContainer == null) {
        break missingId;
      }

      id = R.id.etValue;
      TextInputEditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both etValue and edtContainer are required, and the root must be a ConstraintLayout for
      // the cast to succeed.
      return new OneEditDialogBinding((ConstraintLayout) rootView, edtContainer, etValue, tvMessage,
          tvTitle);
    }
    // If etValue were missing, edtContainer is found first, id is left at R.id.etValue, and the
    // message names id/etValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
