/*
 * Binds the item_securities_transaction_filter_list layout: a MaterialCheckBox and two TextViews,
 * held next to the ConstraintLayout root. inflate creates the layout and hands it to bind. bind
 * resolves the three ids in the order checkbox, description, name. It throws a
 * NullPointerException with the resource name of the first one not found, and otherwise returns a
 * binding with every field set.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import tw.com.obvarel.obvarel.R;

public final class ItemSecuritiesTransactionFilterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as MaterialCheckBox, so the layout's view with this id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final MaterialCheckBox itemSecuritiesTrxFilterListCheckBox;

  @NonNull
  public final TextView itemSecuritiesTrxFilterListDesc;

  @NonNull
  public final TextView itemSecuritiesTrxFilterListName;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private ItemSecuritiesTransactionFilterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox itemSecuritiesTrxFilterListCheckBox,
      @NonNull TextView itemSecuritiesTrxFilterListDesc,
      @NonNull TextView itemSecuritiesTrxFilterListName) {
    this.rootView = rootView;
    this.itemSecuritiesTrxFilterListCheckBox = itemSecuritiesTrxFilterListCheckBox;
    this.itemSecuritiesTrxFilterListDesc = itemSecuritiesTrxFilterListDesc;
    this.itemSecuritiesTrxFilterListName = itemSecuritiesTrxFilterListName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecuritiesTransactionFilterListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload for a detached row with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecuritiesTransactionFilterListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the row root rather than parent. The manual
    // addView below then attaches only on request.
    View root = inflater.inflate(R.layout.item_securities_transaction_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecuritiesTransactionFilterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemSecuritiesTrxFilterListCheckBox;
      // A missing view yields null and breaks out. A present view of the wrong class fails the
      // cast on this assignment instead.
      MaterialCheckBox itemSecuritiesTrxFilterListCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (itemSecuritiesTrxFilterListCheckBox == null) {
        break missingId;
      }

      id = R.id.itemSecuritiesTrxFilterListDesc;
      TextView itemSecuritiesTrxFilterListDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemSecuritiesTrxFilterListDesc == null) {
        break missingId;
      }

      id = R.id.itemSecuritiesTrxFilterListName;
      TextView itemSecuritiesTrxFilterListName = ViewBindings.findChildViewById(rootView, id);
      if (itemSecuritiesTrxFilterListName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. A root that is not a ConstraintLayout
      // fails this cast.
      return new ItemSecuritiesTransactionFilterListBinding((ConstraintLayout) rootView,
          itemSecuritiesTrxFilterListCheckBox, itemSecuritiesTrxFilterListDesc,
          itemSecuritiesTrxFilterListName);
    }
    // The failing id, kept in id by the last assignment before the break, is turned into its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
