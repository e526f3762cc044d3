/*
 * Gives typed access to the divider, two icons, a delete button and the title of the
 * item_category_list layout under a LinearLayout root. bind checks five ids in a fixed order and
 * returns a holder only if all are present; the inflate overloads create the root and pass it to
 * bind. The fields stay fixed for the life of the instance.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemCategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so whatever widget carries the divide id is accepted.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatImageButton ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemCategoryListBinding(@NonNull LinearLayout rootView, @NonNull View divide,
      @NonNull ImageView ivArrow, @NonNull AppCompatImageButton ivDelete,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divide = divide;
    this.ivArrow = ivArrow;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout's root; attaching to parent,
    // when requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divide;
      // No cast here, so this lookup can fail only by returning null, never with a
      // ClassCastException.
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      // The view with this id must be an AppCompatImageButton or a subclass, otherwise this cast
      // throws ClassCastException before the null check.
      AppCompatImageButton ivDelete = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root other than LinearLayout makes this cast throw even when all five children were
      // found.
      return new ItemCategoryListBinding((LinearLayout) rootView, divide, ivArrow, ivDelete, ivIcon,
          tvTitle);
    }
    // Example: if ivArrow is missing, divide has already been found, and the message names
    // ivArrow; ivDelete, ivIcon and tvTitle are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
