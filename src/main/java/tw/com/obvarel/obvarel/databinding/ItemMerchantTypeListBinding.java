/*
 * Binds the item_merchant_type_list layout to typed fields: an icon, a name and a subtitle on a
 * MaterialCardView root. inflate creates the tree detached, adds it to the parent when asked, and
 * calls bind. bind looks up the three children in order and constructs the binding, or throws a
 * NullPointerException that names the first missing id.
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

/**
 * Binding for item_merchant_type_list; the root is a MaterialCardView, so getRoot() returns the card
 * itself.
 */
public final class ItemMerchantTypeListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView itemMerchantTypeIcon;

  @NonNull
  public final TextView itemMerchantTypeName;

  @NonNull
  public final TextView itemMerchantTypeSubTitle;

  private ItemMerchantTypeListBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView itemMerchantTypeIcon, @NonNull TextView itemMerchantTypeName,
      @NonNull TextView itemMerchantTypeSubTitle) {
    this.rootView = rootView;
    this.itemMerchantTypeIcon = itemMerchantTypeIcon;
    this.itemMerchantTypeName = itemMerchantTypeName;
    this.itemMerchantTypeSubTitle = itemMerchantTypeSubTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerchantTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the card detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMerchantTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_merchant_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerchantTypeListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.itemMerchantTypeIcon;
      // Each lookup searches the card's children, and a null result jumps to the error path with
      // id still set.
      ImageView itemMerchantTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemMerchantTypeIcon == null) {
        break missingId;
      }

      id = R.id.itemMerchantTypeName;
      TextView itemMerchantTypeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMerchantTypeName == null) {
        break missingId;
      }

      id = R.id.itemMerchantTypeSubTitle;
      // Worked case: if only the subtitle view is missing, the icon and name lookups succeed and
      // id stays R.id.itemMerchantTypeSubTitle for the message.
      TextView itemMerchantTypeSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMerchantTypeSubTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView to match getRoot's type, or this cast throws
      // ClassCastException.
      return new ItemMerchantTypeListBinding((MaterialCardView) rootView, itemMerchantTypeIcon,
          itemMerchantTypeName, itemMerchantTypeSubTitle);
    }
    // getResourceName turns the failed id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
