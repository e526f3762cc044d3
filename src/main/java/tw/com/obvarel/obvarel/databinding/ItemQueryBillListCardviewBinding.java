/*
 * Binds a card-view list item that exposes one LinearLayout container, llView. Inflate creates the
 * tree and passes its root to bind, which needs both a CardView root and an llView child.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemQueryBillListCardviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llView;

  private ItemQueryBillListCardviewBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llView) {
    this.rootView = rootView;
    this.llView = llView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQueryBillListCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQueryBillListCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_query_bill_list_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQueryBillListCardviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set only on the failure branch. That is enough, because the success path returns, so
      // the throw below can only be reached through this break.
      LinearLayout llView = ViewBindings.findChildViewById(rootView, R.id.llView);
      if (llView == null) {
        id = R.id.llView;
        break missingId;
      }

      return new ItemQueryBillListCardviewBinding((CardView) rootView, llView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
