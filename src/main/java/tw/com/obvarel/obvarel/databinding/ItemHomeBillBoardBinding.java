/*
 * Binds the item_home_bill_board layout, whose root is a MaterialCardView, to a divider and five
 * text views held as non-null fields. The inflate overloads create the view tree and pass its root
 * to bind. bind finds each child by id in a fixed order and builds the instance only when none are
 * missing; otherwise it throws, naming the first missing id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemHomeBillBoardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView tvCreditCardAmount;

  @NonNull
  public final TextView tvCreditCardLab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnPaidAmount;

  @NonNull
  public final TextView tvUnPaidLab;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, which is what makes the
   * NonNull fields hold.
   */
  private ItemHomeBillBoardBinding(@NonNull MaterialCardView rootView, @NonNull View dividerLine,
      @NonNull TextView tvCreditCardAmount, @NonNull TextView tvCreditCardLab,
      @NonNull TextView tvTitle, @NonNull TextView tvUnPaidAmount, @NonNull TextView tvUnPaidLab) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.tvCreditCardAmount = tvCreditCardAmount;
    this.tvCreditCardLab = tvCreditCardLab;
    this.tvTitle = tvTitle;
    this.tvUnPaidAmount = tvUnPaidAmount;
    this.tvUnPaidLab = tvUnPaidLab;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card itself, narrowed from View so callers can use card methods without casting.
    return rootView;
  }

  @NonNull
  public static ItemHomeBillBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBillBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, since inflate would then return the parent and bind would
    // search it. Attaching is done explicitly below, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_home_bill_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBillBoardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The lookup uses the layout id divider_line, not the field name. Renaming dividerLine
      // therefore changes nothing about which view is found, while renaming the id in the layout
      // requires this line to change too.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.tvCreditCardAmount;
      TextView tvCreditCardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCardAmount == null) {
        break missingId;
      }

      id = R.id.tvCreditCardLab;
      TextView tvCreditCardLab = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCardLab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnPaidAmount;
      TextView tvUnPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnPaidAmount == null) {
        break missingId;
      }

      id = R.id.tvUnPaidLab;
      TextView tvUnPaidLab = ViewBindings.findChildViewById(rootView, id);
      if (tvUnPaidLab == null) {
        break missingId;
      }

      return new ItemHomeBillBoardBinding((MaterialCardView) rootView, dividerLine,
          tvCreditCardAmount, tvCreditCardLab, tvTitle, tvUnPaidAmount, tvUnPaidLab);
    }
    // Builds the message from the id of the first child not found, for example a name ending in
    // id/divider_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
