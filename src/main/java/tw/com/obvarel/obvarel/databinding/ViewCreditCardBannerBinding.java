/*
 * Binds the credit card banner, a MaterialCardView holding two ShapeableImageViews (coin, ribbon)
 * and two MaterialTextViews (description, title). The root is cast once before the labeled block
 * and stored as card, then passed again as rootView, so both fields point to the same view. bind
 * then finds the four children in order and throws naming the first missing id.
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

public final class ViewCreditCardBannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ShapeableImageView coin;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ShapeableImageView ribbon;

  @NonNull
  public final MaterialTextView title;

  private ViewCreditCardBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull ShapeableImageView coin,
      @NonNull MaterialTextView description, @NonNull ShapeableImageView ribbon,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.card = card;
    this.coin = coin;
    this.description = description;
    this.ribbon = ribbon;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreditCardBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreditCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_credit_card_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreditCardBannerBinding bind(@NonNull View rootView) {
    // Runs outside the labeled block and before any lookup, so a root that is not a
    // MaterialCardView throws ClassCastException even when every child is present.
    MaterialCardView card = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.coin;
      // Each found view is cast to its declared type at assignment. A coin that is a plain
      // ImageView rather than a ShapeableImageView throws ClassCastException instead of being
      // reported as missing.
      ShapeableImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ribbon;
      ShapeableImageView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as card, so this cast cannot fail once
      // the first one has passed.
      return new ViewCreditCardBannerBinding((MaterialCardView) rootView, card, coin, description,
          ribbon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
