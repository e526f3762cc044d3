/*
 * Gives typed access to the add-tag bottom sheet's views: a completion button, an edit text and
 * the root ConstraintLayout. Both inflate overloads end in bind, which can also be called directly
 * on a root that was inflated elsewhere. bind looks up each required child by id and throws on the
 * first one it cannot find, naming that id's resource, so a returned binding has every field
 * filled.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class ViewAddTagBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnComplete;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final AppCompatEditText edtAdd;

  private ViewAddTagBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnComplete, @NonNull ConstraintLayout clLayout,
      @NonNull AppCompatEditText edtAdd) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.clLayout = clLayout;
    this.edtAdd = edtAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddTagBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddTagBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params here. The
    // add happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_add_tag_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddTagBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that was
    // searched for, and the code after the block reports it.
    missingId: {
      id = R.id.btnComplete;
      MaterialButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.edtAdd;
      AppCompatEditText edtAdd = ViewBindings.findChildViewById(rootView, id);
      if (edtAdd == null) {
        break missingId;
      }

      return new ViewAddTagBottomSheetBinding((ConstraintLayout) rootView, btnComplete, clLayout,
          edtAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
