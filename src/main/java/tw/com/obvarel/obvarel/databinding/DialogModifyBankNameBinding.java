/*
 * Binds R.layout.dialog_modify_bank_name: a LinearLayout root with a Material TextInputLayout
 * edtContainer wrapping the TextInputEditText etDialogInput. inflate builds and optionally
 * attaches the tree, then bind checks edtContainer first and etDialogInput second. Construction
 * fails with a NullPointerException naming the first absent id, so a returned binding holds both
 * views.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

public final class DialogModifyBankNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Material container around etDialogInput; hint and error state belong on it rather than on
   * the inner field.
   */
  @NonNull
  public final TextInputLayout edtContainer;

  @NonNull
  public final TextInputEditText etDialogInput;

  private DialogModifyBankNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout edtContainer, @NonNull TextInputEditText etDialogInput) {
    this.rootView = rootView;
    this.edtContainer = edtContainer;
    this.etDialogInput = etDialogInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyBankNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyBankNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root, not parent, is returned; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_modify_bank_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyBankNameBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the one not found.
    int id;
    missingId: {
      id = R.id.edtContainer;
      TextInputLayout edtContainer = ViewBindings.findChildViewById(rootView, id);
      if (edtContainer == null) {
        break missingId;
      }

      // Runs only after edtContainer was found; if this view is absent, id is R.id.etDialogInput
      // and the message ends in id/etDialogInput.
      id = R.id.etDialogInput;
      TextInputEditText etDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (etDialogInput == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
      return new DialogModifyBankNameBinding((LinearLayout) rootView, edtContainer, etDialogInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
