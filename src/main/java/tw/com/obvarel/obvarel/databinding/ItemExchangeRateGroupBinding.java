/*
 * Wraps the item_exchange_rate_group layout, whose root is a LinearLayout, and exposes one
 * TextView and one plain View from it. inflate delegates to bind, which requires both children by
 * id and throws a NullPointerException naming the first one missing.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * This is the only binding among these whose root is a LinearLayout, so getRoot returns that type.
 */
public final class ItemExchangeRateGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOtherCurrencyLab;

  @NonNull
  public final View vDivider2;

  private ItemExchangeRateGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOtherCurrencyLab, @NonNull View vDivider2) {
    this.rootView = rootView;
    this.tvOtherCurrencyLab = tvOtherCurrencyLab;
    this.vDivider2 = vDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeRateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeRateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params during inflation. Adding the root to it
    // happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_exchange_rate_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With both children absent, only tvOtherCurrencyLab is reported, because checking stops at the
   * first failure.
   */
  @NonNull
  public static ItemExchangeRateGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.tvOtherCurrencyLab;
      TextView tvOtherCurrencyLab = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherCurrencyLab == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ItemExchangeRateGroupBinding((LinearLayout) rootView, tvOtherCurrencyLab,
          vDivider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
