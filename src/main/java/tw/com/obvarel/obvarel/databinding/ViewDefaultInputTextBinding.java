/*
 * Binds the default input text layout: a ConstraintLayout with a TextInputEditText, a
 * TextInputLayout and a label TextView. bind looks up edtInput, inputLayout and tvInputLab in that
 * order, and returns the binding only when all three exist.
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

public final class ViewDefaultInputTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextInputEditText, so bind's assignment fails with ClassCastException if the view
   * with this id is an ordinary EditText.
   */
  @NonNull
  public final TextInputEditText edtInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView tvInputLab;

  private ViewDefaultInputTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText edtInput, @NonNull TextInputLayout inputLayout,
      @NonNull TextView tvInputLab) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.inputLayout = inputLayout;
    this.tvInputLab = tvInputLab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefaultInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. When attachToParent is true, the root is added as
    // the parent's last child, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_default_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultInputTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // edtInput is checked first, so if every id is missing the message names edtInput.
      id = R.id.edtInput;
      TextInputEditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tvInputLab;
      TextView tvInputLab = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLab == null) {
        break missingId;
      }

      return new ViewDefaultInputTextBinding((ConstraintLayout) rootView, edtInput, inputLayout,
          tvInputLab);
    }
    // The failure path reads the name from rootView's Resources, so the int id is shown as a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
