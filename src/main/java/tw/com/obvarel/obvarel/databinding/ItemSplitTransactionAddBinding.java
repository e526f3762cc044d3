/*
 * Binds a layout whose root is a single TextView, the row that adds a split. Both inflate
 * overloads end in bind, which wraps that view.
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

/**
 * Binds R.layout.item_split_transaction_add, the last row of the split list, which adds a split.
 */
public final class ItemSplitTransactionAddBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemAddTransaction;

  private ItemSplitTransactionAddBinding(@NonNull TextView rootView,
      @NonNull TextView itemAddTransaction) {
    this.rootView = rootView;
    this.itemAddTransaction = itemAddTransaction;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSplitTransactionAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSplitTransactionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. When attachToParent is true the view is added
    // here, and a null parent then fails.
    View root = inflater.inflate(R.layout.item_split_transaction_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSplitTransactionAddBinding bind(@NonNull View rootView) {
    // The root view is itself the add-transaction label, so both fields hold the same object and
    // nothing is looked up. A root that is not a TextView fails the cast.
    TextView itemAddTransaction = (TextView) rootView;
    return new ItemSplitTransactionAddBinding((TextView) rootView, itemAddTransaction);
  }
}
