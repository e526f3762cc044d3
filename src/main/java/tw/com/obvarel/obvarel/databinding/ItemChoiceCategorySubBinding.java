/*
 * Binds the choice-category sub-item layout: an ImageFilterView, a checkbox and a TextView inside
 * a ConstraintLayout root. Both inflate overloads defer to bind. bind checks the three ids in turn
 * and either returns a fully populated binding or throws, naming the first id it could not find.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemChoiceCategorySubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageFilterView comes from the ConstraintLayout library's utils package, so this binding
   * depends on that library and not only on the core widgets.
   */
  @NonNull
  public final ImageFilterView imgCategory;

  @NonNull
  public final AppCompatCheckBox subCheckbox;

  @NonNull
  public final TextView tvCategoryName;

  private ItemChoiceCategorySubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView imgCategory, @NonNull AppCompatCheckBox subCheckbox,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.imgCategory = imgCategory;
    this.subCheckbox = subCheckbox;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceCategorySubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceCategorySubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the later addView. The inflate call itself never attaches, so
    // the returned view is always this layout's root.
    View root = inflater.inflate(R.layout.item_choice_category_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceCategorySubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is imgCategory, subCheckbox, tvCategoryName. If the image and the name are
      // both missing, the exception names imgCategory.
      id = R.id.imgCategory;
      ImageFilterView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.subCheckbox;
      AppCompatCheckBox subCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (subCheckbox == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The cast assumes the bound view's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemChoiceCategorySubBinding((ConstraintLayout) rootView, imgCategory, subCheckbox,
          tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
