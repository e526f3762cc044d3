/*
 * Binds a card-shaped layout holding a checkbox, two linear rows and a text view to typed fields.
 * Either inflate overload inflates R.layout.view_payment_notice and passes the inflated root to
 * bind. bind looks up each child by id and feeds them to the private constructor. A child that
 * cannot be found stops bind with a NullPointerException naming its id, so a returned instance
 * always has every field set.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ViewPaymentNoticeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not a child lookup: bind casts the root view itself into this field, so cardView and getRoot()
   * return the same object.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final CheckBox cbNotice;

  @NonNull
  public final LinearLayout llTitle1;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final TextView tvNotice;

  private ViewPaymentNoticeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull CheckBox cbNotice,
      @NonNull LinearLayout llTitle1, @NonNull LinearLayout llTitle2,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cbNotice = cbNotice;
    this.llTitle1 = llTitle1;
    this.llTitle2 = llTitle2;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no parent to build layout parameters
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, and attaching is done by hand below. That way bind
    // always receives the inflated root, since inflate would otherwise return the parent.
    View root = inflater.inflate(R.layout.view_payment_notice, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order cbNotice, llTitle1, llTitle2, tvNotice, so when several are absent
   * only the first is reported. A root that is not a MaterialCardView throws ClassCastException
   * before any lookup.
   */
  @NonNull
  public static ViewPaymentNoticeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    MaterialCardView cardView = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.cbNotice;
      CheckBox cbNotice = ViewBindings.findChildViewById(rootView, id);
      if (cbNotice == null) {
        break missingId;
      }

      id = R.id.llTitle1;
      LinearLayout llTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle1 == null) {
        break missingId;
      }

      id = R.id.llTitle2;
      LinearLayout llTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle2 == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cardView, because both refer to the same
      // view.
      return new ViewPaymentNoticeBinding((MaterialCardView) rootView, cardView, cbNotice,
          llTitle1, llTitle2, tvNotice);
    }
    // For example, "tw.com.obvarel.obvarel:id/tvNotice" names the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
