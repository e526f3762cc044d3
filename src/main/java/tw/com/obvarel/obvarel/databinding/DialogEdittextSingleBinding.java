/*
 * Binds R.layout.dialog_edittext_single, a LinearLayout holding a Material TextInputLayout and its
 * TextInputEditText. inflate builds the tree, and bind finds etTitle and then tilTitle, throwing a
 * NullPointerException with the resource name of the first one absent.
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

public final class DialogEdittextSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The editable field itself, which holds the entered text, while tilTitle is the surrounding
   * Material layout that draws hint and error state.
   */
  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final TextInputLayout tilTitle;

  private DialogEdittextSingleBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etTitle, @NonNull TextInputLayout tilTitle) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.tilTitle = tilTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEdittextSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEdittextSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root, not parent, is returned; a requested attach happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edittext_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEdittextSingleBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the one not found.
    int id;
    missingId: {
      id = R.id.etTitle;
      TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      // Searched only if etTitle was found; an absent tilTitle leaves id as R.id.tilTitle.
      id = R.id.tilTitle;
      TextInputLayout tilTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
      return new DialogEdittextSingleBinding((LinearLayout) rootView, etTitle, tilTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
