package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * The same CardView is stored in both rootView and cardView.
 */
public final class ItemBillCardviewBinding implements ViewBinding {
  private final CardView rootView;

  public final CardView cardView;

  public final TextView tvDate;

  public final TextView tvDetail;

  public final TextView tvMoney;

  public final TextView tvTitle;

  private ItemBillCardviewBinding(CardView rootView, CardView cardView, TextView tvDate,
      TextView tvDetail, TextView tvMoney, TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvMoney = tvMoney;
    this.tvTitle = tvTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout from a {@link LayoutInflater} into the
   * {@link ViewGroup}. If {@code attachToParent} is {@code true}, the inflated layout will be
   * attached to {@code parent}.
   *
   *
   * @param inflater The LayoutInflater used to inflate the XML.
   * @param parent The optional parent to be used for the inflated layout.
   * @param attachToParent Whether the inflated layout should be attached to the parent.
   */
  public static ItemBillCardviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so root is the CardView itself; bind() would cast parent otherwise.
    View root = inflater.inflate(R.layout.item_bill_cardview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBillCardviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Bind an existing view to a ViewBinding class.
   * @param rootView Root view of the hierarchy containing the views to bind to.
   */
  public static ItemBillCardviewBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported below.
    CardView cardView = (CardView) rootView;
    // The cast above runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException ahead of any missing-view report.
    int id;
    missingId: {
      TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
      if (tvDate == null) {
        id = R.id.tvDate;
        break missingId;
      }
      TextView tvDetail = ViewBindings.findChildViewById(rootView, R.id.tvDetail);
      if (tvDetail == null) {
        id = R.id.tvDetail;
        break missingId;
      }
      TextView tvMoney = ViewBindings.findChildViewById(rootView, R.id.tvMoney);
      if (tvMoney == null) {
        id = R.id.tvMoney;
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }
      // rootView and cardView are the same object here; casting again cannot fail after the
      // earlier cast succeeded.
      return new ItemBillCardviewBinding((CardView) rootView, cardView, tvDate, tvDetail, tvMoney,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
