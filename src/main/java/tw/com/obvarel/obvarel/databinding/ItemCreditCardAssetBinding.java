/*
 * Binds the credit-card asset item: a MaterialCardView root with an image, two text views and a
 * plain View with id mask. Both inflate overloads hand the inflated root to bind, which finds the
 * four children in order and stops at the first missing id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ItemCreditCardAssetBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot gives callers the card's methods without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView cardImage;

  @NonNull
  public final MaterialTextView cardName;

  @NonNull
  public final MaterialTextView cardNumber;

  /**
   * Only needs to be some View. No subclass is checked for this id, so any view type passes.
   */
  @NonNull
  public final View mask;

  private ItemCreditCardAssetBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView cardImage, @NonNull MaterialTextView cardName,
      @NonNull MaterialTextView cardNumber, @NonNull View mask) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.mask = mask;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditCardAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached card; add getRoot to a container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditCardAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_credit_card_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditCardAssetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // cardImage is checked first and mask last. A layout missing both cardName and mask throws
      // naming cardName.
      id = R.id.cardImage;
      ShapeableImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardName;
      MaterialTextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      MaterialTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new ItemCreditCardAssetBinding((MaterialCardView) rootView, cardImage, cardName,
          cardNumber, mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
