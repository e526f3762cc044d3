/*
 * Binds the three required children of the cash_add_dialog layout to fields: a TextInputLayout,
 * the TextInputEditText etName and the title TextView. bind looks them up in that order and throws
 * a NullPointerException naming the first one missing. Unlike the other bindings in this package,
 * none of the fields is the root itself; the root is cast to ConstraintLayout only when the
 * binding is built.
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

@SuppressWarnings("unused")
public final class CashAddDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id, separately from etName; bind does not check that the edit text sits
   * inside this layout.
   */
  @NonNull
  public final TextInputLayout edtContainer;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextView tvTitle;

  private CashAddDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout edtContainer, @NonNull TextInputEditText etName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtContainer = edtContainer;
    this.etName = etName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashAddDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the layout's own root is returned; when attachToParent
    // is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.cash_add_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashAddDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if both edtContainer and etName are missing, the exception
      // names edtContainer.
      id = R.id.edtContainer;
      TextInputLayout edtContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (edtContainer == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a root that has every id
      // but is not a ConstraintLayout throws ClassCastException rather than the
      // NullPointerException below.
      return new CashAddDialogBinding((ConstraintLayout) rootView, edtContainer, etName, tvTitle);
    }
    // id names the first view of the three whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
