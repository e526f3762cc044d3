/*
 * Binds the item_merchant_list layout to typed fields: three text views for the merchant code,
 * English name and name, plus an icon, on a ConstraintLayout root. inflate builds the tree, and
 * bind resolves the four children in a fixed order and passes them to the private constructor. A
 * missing child ends bind with a NullPointerException that carries that child's resource name.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemMerchantListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemMerchantCode;

  @NonNull
  public final TextView itemMerchantEngName;

  @NonNull
  public final ImageView itemMerchantIcon;

  @NonNull
  public final TextView itemMerchantName;

  /**
   * Only bind calls this constructor, and it has already checked each argument for null, so the
   * fields are never null.
   */
  private ItemMerchantListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemMerchantCode, @NonNull TextView itemMerchantEngName,
      @NonNull ImageView itemMerchantIcon, @NonNull TextView itemMerchantName) {
    this.rootView = rootView;
    this.itemMerchantCode = itemMerchantCode;
    this.itemMerchantEngName = itemMerchantEngName;
    this.itemMerchantIcon = itemMerchantIcon;
    this.itemMerchantName = itemMerchantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerchantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMerchantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_merchant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerchantListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.itemMerchantCode;
      // The lookups search the root's children, and the first null result breaks out with its id
      // kept.
      TextView itemMerchantCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMerchantCode == null) {
        break missingId;
      }

      id = R.id.itemMerchantEngName;
      TextView itemMerchantEngName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMerchantEngName == null) {
        break missingId;
      }

      id = R.id.itemMerchantIcon;
      // An ImageView is expected here. A different view type under this id throws
      // ClassCastException rather than the missing-view error.
      ImageView itemMerchantIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemMerchantIcon == null) {
        break missingId;
      }

      id = R.id.itemMerchantName;
      TextView itemMerchantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMerchantName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemMerchantListBinding((ConstraintLayout) rootView, itemMerchantCode,
          itemMerchantEngName, itemMerchantIcon, itemMerchantName);
    }
    // Only the first failed lookup is reported; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
