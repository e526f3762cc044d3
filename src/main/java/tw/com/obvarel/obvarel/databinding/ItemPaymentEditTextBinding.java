/*
 * Binds the item_payment_edit_text layout, a LinearLayout root with one TextInputLayout and one
 * TextInputEditText. inflate builds the view tree and calls bind. bind looks up both children by
 * id and either constructs the binding or throws, naming the first one not found.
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

public final class ItemPaymentEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final TextInputLayout tiLayout;

  private ItemPaymentEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etInput, @NonNull TextInputLayout tiLayout) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tiLayout = tiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView below does so only when asked, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_payment_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // etInput is checked before tiLayout, so when both are missing only etInput is reported.
      id = R.id.etInput;
      TextInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tiLayout;
      TextInputLayout tiLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiLayout == null) {
        break missingId;
      }

      return new ItemPaymentEditTextBinding((LinearLayout) rootView, etInput, tiLayout);
    }
    // Converts the numeric id left by the break into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
