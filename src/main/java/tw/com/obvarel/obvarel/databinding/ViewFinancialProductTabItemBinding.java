/*
 * Wraps a layout whose root view is itself a TextView, so there are no child lookups. bind only
 * checks and casts the root, and both fields end up pointing at that one view. inflate reaches the
 * same result through bind.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tw.com.obvarel.obvarel.R;

public final class ViewFinancialProductTabItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTimeDepositTab;

  private ViewFinancialProductTabItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvTimeDepositTab) {
    this.rootView = rootView;
    this.tvTimeDepositTab = tvTimeDepositTab;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFinancialProductTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFinancialProductTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_financial_product_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFinancialProductTabItemBinding bind(@NonNull View rootView) {
    // The check is explicit because no lookup would otherwise touch rootView first. The exception
    // message is just the word rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the tab text view.
    TextView tvTimeDepositTab = (TextView) rootView;

    // Throws ClassCastException if the root is not a TextView. tvTimeDepositTab and rootView are
    // the same object.
    return new ViewFinancialProductTabItemBinding((TextView) rootView, tvTimeDepositTab);
  }
}
