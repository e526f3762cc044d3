/*
 * Gives typed access to a layout holding a label text view, a TextInputLayout and a
 * MaterialAutoCompleteTextView under a ConstraintLayout root. inflate creates the views and
 * delegates to bind, which looks up the three children in the order label, menu, placeHolder and
 * throws on the first one absent. The holder keeps only references and sets no text, adapter or
 * listener on them.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ViewExposedDropdownMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final TextInputLayout menu;

  @NonNull
  public final MaterialAutoCompleteTextView placeHolder;

  /**
   * Private, so instances come only from bind after every child has been found. The constructor
   * itself checks nothing.
   */
  private ViewExposedDropdownMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView label, @NonNull TextInputLayout menu,
      @NonNull MaterialAutoCompleteTextView placeHolder) {
    this.rootView = rootView;
    this.label = label;
    this.menu = menu;
    this.placeHolder = placeHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExposedDropdownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExposedDropdownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so that inflate
    // returns the layout root itself, and addView below does the attaching, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_exposed_dropdown_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExposedDropdownMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.label;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.menu;
      TextInputLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      MaterialAutoCompleteTextView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      return new ViewExposedDropdownMenuBinding((ConstraintLayout) rootView, label, menu,
          placeHolder);
    }
    // getResourceName yields a package:type/entry string, so a missing menu is reported as
    // ...:id/menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
