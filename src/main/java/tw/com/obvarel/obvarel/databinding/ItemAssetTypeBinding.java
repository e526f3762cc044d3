/*
 * Binds the asset type item, made of a checkbox, two guidelines and the root itself. bind looks up
 * the three children, then reuses the root view as llItemAssetType instead of searching for it. As
 * a result, that field and getRoot refer to the same object.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemAssetTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  /**
   * Always the same instance as rootView, never a child of it.
   */
  @NonNull
  public final ConstraintLayout llItemAssetType;

  private ItemAssetTypeBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull ConstraintLayout llItemAssetType) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.llItemAssetType = llItemAssetType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_asset_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetTypeBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out with id still set to that child's identifier, which is then
    // reported by name below.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      // No lookup or null check is done here, because the layout element carrying this name is the
      // root itself. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout llItemAssetType = (ConstraintLayout) rootView;

      return new ItemAssetTypeBinding((ConstraintLayout) rootView, checkbox, glEnd, glStart,
          llItemAssetType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
