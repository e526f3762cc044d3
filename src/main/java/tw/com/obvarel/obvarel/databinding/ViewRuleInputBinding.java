/*
 * Binds a constraint layout with a conditions button, a divider view, a text field with its
 * TextInputLayout, and a conditions label to typed fields. inflate inflates
 * R.layout.view_rule_input and passes the root to bind. bind finds the five children by id in a
 * fixed order and builds the instance through the private constructor. The first child not found
 * makes bind throw a NullPointerException naming it.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

public final class ViewRuleInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConditions;

  /**
   * Typed as plain View, so any widget class with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View divide;

  /**
   * Typed as android.widget.EditText, the base class, so the lookup accepts any EditText subclass
   * under this id.
   */
  @NonNull
  public final EditText edtConditions;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView tvConditions;

  private ViewRuleInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConditions, @NonNull View divide, @NonNull EditText edtConditions,
      @NonNull TextInputLayout inputLayout, @NonNull TextView tvConditions) {
    this.rootView = rootView;
    this.btnConditions = btnConditions;
    this.divide = divide;
    this.edtConditions = edtConditions;
    this.inputLayout = inputLayout;
    this.tvConditions = tvConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRuleInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRuleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflated root, not the parent, reaches bind.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_rule_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is btnConditions, divide, edtConditions, inputLayout, tvConditions. A missing
   * earlier id hides any later missing ones from the message.
   */
  @NonNull
  public static ViewRuleInputBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnConditions;
      MaterialButton btnConditions = ViewBindings.findChildViewById(rootView, id);
      if (btnConditions == null) {
        break missingId;
      }

      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.edtConditions;
      EditText edtConditions = ViewBindings.findChildViewById(rootView, id);
      if (edtConditions == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tvConditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all five lookups, so a root of another type fails
      // with ClassCastException only once every child exists.
      return new ViewRuleInputBinding((ConstraintLayout) rootView, btnConditions, divide,
          edtConditions, inputLayout, tvConditions);
    }
    // For example, "tw.com.obvarel.obvarel:id/edtConditions", built as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
