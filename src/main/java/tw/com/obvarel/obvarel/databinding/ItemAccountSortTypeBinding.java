/*
 * Holds typed references to the item_account_sort_type layout, whose root is a MaterialCardView
 * with a drag image and a type name text. inflate builds the tree and passes the root to bind.
 * bind takes the root itself as the card and looks up the other two views by id. The cardView and
 * rootView fields end up pointing to the same object.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemAccountSortTypeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, exposed publicly under a card name; it is not a separate child.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imgTypeDrag;

  @NonNull
  public final TextView tvAccountTypeName;

  private ItemAccountSortTypeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView imgTypeDrag,
      @NonNull TextView tvAccountTypeName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgTypeDrag = imgTypeDrag;
    this.tvAccountTypeName = tvAccountTypeName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSortTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSortTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the row is added with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_account_sort_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSortTypeBinding bind(@NonNull View rootView) {
    // Breaks out to the error with the id of the first missing view.
    int id;
    // No id lookup is needed for the card, because the root itself is the card.
    missingId: {
      // This cast runs before any id is set. A root that is not a MaterialCardView throws
      // ClassCastException here, before the missing-view check.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // The only lookups that can fail are imgTypeDrag and then tvAccountTypeName, so the error
      // can name only one of these two.
      id = R.id.imgTypeDrag;
      ImageView imgTypeDrag = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeDrag == null) {
        break missingId;
      }

      id = R.id.tvAccountTypeName;
      TextView tvAccountTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTypeName == null) {
        break missingId;
      }

      // rootView and cardView both receive the same root object.
      return new ItemAccountSortTypeBinding((MaterialCardView) rootView, cardView, imgTypeDrag,
          tvAccountTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
