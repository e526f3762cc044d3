/*
 * Exposes the views of the item_total_credit_card_info layout, whose root is a MaterialCardView,
 * as typed fields. inflate builds the views from the layout, and bind looks up seven children by
 * id in a fixed order: two ShapeableImageViews, four MaterialTextViews and a plain View. bind
 * either returns a binding whose fields are all set or throws a NullPointerException naming the
 * first child that could not be found.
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

public final class ItemTotalCreditCardInfoBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot hands callers the card itself without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView cardImage;

  @NonNull
  public final MaterialTextView closeDay;

  @NonNull
  public final ShapeableImageView hint;

  /**
   * Declared as a plain View, so any view type in the layout under this id satisfies the lookup.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final MaterialTextView totalLabel;

  @NonNull
  public final MaterialTextView unPostedAmount;

  @NonNull
  public final MaterialTextView unPostedAmountLabel;

  private ItemTotalCreditCardInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView cardImage, @NonNull MaterialTextView closeDay,
      @NonNull ShapeableImageView hint, @NonNull View mask, @NonNull MaterialTextView totalLabel,
      @NonNull MaterialTextView unPostedAmount, @NonNull MaterialTextView unPostedAmountLabel) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.closeDay = closeDay;
    this.hint = hint;
    this.mask = mask;
    this.totalLabel = totalLabel;
    this.unPostedAmount = unPostedAmount;
    this.unPostedAmountLabel = unPostedAmountLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTotalCreditCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the card without a parent; the caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTotalCreditCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The final false keeps the inflater from attaching; when attachToParent is true the addView
    // below attaches the card, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_total_credit_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTotalCreditCardInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that was not
    // found; the order runs from cardImage to unPostedAmountLabel, which decides which id is
    // reported when more than one is absent.
    missingId: {
      id = R.id.cardImage;
      ShapeableImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.closeDay;
      MaterialTextView closeDay = ViewBindings.findChildViewById(rootView, id);
      if (closeDay == null) {
        break missingId;
      }

      id = R.id.hint;
      ShapeableImageView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.mask;
      // Unlike the other children, mask is checked only for presence and not for a particular
      // widget type.
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      MaterialTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.unPostedAmount;
      MaterialTextView unPostedAmount = ViewBindings.findChildViewById(rootView, id);
      if (unPostedAmount == null) {
        break missingId;
      }

      id = R.id.unPostedAmountLabel;
      MaterialTextView unPostedAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (unPostedAmountLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a MaterialCardView.
      return new ItemTotalCreditCardInfoBinding((MaterialCardView) rootView, cardImage, closeDay,
          hint, mask, totalLabel, unPostedAmount, unPostedAmountLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, such as
    // package:id/closeDay.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
