/*
 * Collects the delete button, image, spacer and name text of the item_category layout, along with
 * the root itself, which is also exposed as clLayout. bind looks up the four children in order,
 * takes clLayout straight from the root, and throws with the first missing id. Both inflate
 * overloads end in bind, so inflated and existing views are checked the same way.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterButton btnDelete;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageFilterView imgCategory;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterButton btnDelete, @NonNull ConstraintLayout clLayout,
      @NonNull ImageFilterView imgCategory, @NonNull Space space,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.clLayout = clLayout;
    this.imgCategory = imgCategory;
    this.space = space;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only builds layout params from parent and never attaches the root; the root is
    // added afterwards only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnDelete;
      ImageFilterButton btnDelete = (ImageFilterButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // clLayout is not found by id but is the root itself, so it can never be missing, and it is
      // the same object that getRoot returns. id still holds R.id.btnDelete here but is reassigned
      // before the next lookup.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.imgCategory;
      ImageFilterView imgCategory = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      // A Space view is still required: if it is missing from the layout, bind throws just as it
      // does for a visible view.
      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The same root is cast twice to ConstraintLayout; a different root type fails at the first
      // cast, above.
      return new ItemCategoryBinding((ConstraintLayout) rootView, btnDelete, clLayout, imgCategory,
          space, tvName);
    }
    // Example: with btnDelete and imgCategory found but space missing, id holds R.id.space, and
    // that resource's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
