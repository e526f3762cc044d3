/*
 * Holds typed references to the name text and two image views of the item_card_image_type layout.
 * Both inflate overloads hand the new root to bind, and bind checks cardName, checkIcon and image
 * in that order. It returns a holder only when all three are present and throws otherwise.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ItemCardImageTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cardName;

  @NonNull
  public final ShapeableImageView checkIcon;

  @NonNull
  public final ShapeableImageView image;

  private ItemCardImageTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cardName, @NonNull ShapeableImageView checkIcon,
      @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.checkIcon = checkIcon;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardImageTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardImageTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the root itself, which is
    // added to parent afterwards only when asked; parent cannot be null in that case.
    View root = inflater.inflate(R.layout.item_card_image_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardImageTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first failing lookup wins. If both checkIcon and image were missing, only checkIcon
      // would be reported, because image is never searched for.
      id = R.id.cardName;
      MaterialTextView cardName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      ShapeableImageView checkIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even though every
      // child was found.
      return new ItemCardImageTypeBinding((ConstraintLayout) rootView, cardName, checkIcon, image);
    }
    // getResourceName needs the id to exist in the app's resources; it yields the full resource
    // name that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
