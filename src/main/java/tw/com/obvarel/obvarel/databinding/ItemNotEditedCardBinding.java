/*
 * Binds the item_not_edited_card layout, a MaterialCardView holding two ShapeableImageViews and
 * two MaterialTextViews, to final fields. Callers reach it through inflate, which builds the view
 * tree and then calls bind, or through bind alone with an existing root. The constructor is
 * private and bind either returns a complete binding or throws, so no field of a returned binding
 * is null.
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

public final class ItemNotEditedCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView addIcon;

  @NonNull
  public final ShapeableImageView cardImage;

  @NonNull
  public final MaterialTextView cardNumber;

  @NonNull
  public final MaterialTextView materialTextView;

  private ItemNotEditedCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView addIcon, @NonNull ShapeableImageView cardImage,
      @NonNull MaterialTextView cardNumber, @NonNull MaterialTextView materialTextView) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.cardImage = cardImage;
    this.cardNumber = cardNumber;
    this.materialTextView = materialTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotEditedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the card's root are not turned into layout
    // params during inflation, so the caller sets sizing when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotEditedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here, so the returned view is the card and not the
    // parent. Passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.item_not_edited_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotEditedCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is addIcon, cardImage, cardNumber, materialTextView. If addIcon and cardImage
    // exist but cardNumber does not, the break happens with id set to R.id.cardNumber, and
    // materialTextView is never looked up.
    missingId: {
      id = R.id.addIcon;
      ShapeableImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ShapeableImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      MaterialTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.materialTextView;
      MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      return new ItemNotEditedCardBinding((MaterialCardView) rootView, addIcon, cardImage,
          cardNumber, materialTextView);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
