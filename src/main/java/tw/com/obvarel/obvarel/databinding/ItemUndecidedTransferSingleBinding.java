/*
 * Wraps item_undecided_transfer_single, a card-rooted item layout with two buttons, a checkbox,
 * two divider views, a category image, two text views and a nested included view. bind resolves
 * each child by id in the order the fields are declared, and it turns the nested view into its own
 * ViewUndecidedTransferItemBinding, so callers reach that view's parts through vItem. inflate only
 * inflates and then defers to bind, so both entry points share the same lookup and failure
 * behavior.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemUndecidedTransferSingleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnTransferCancel;

  @NonNull
  public final MaterialButton btnTransferSet;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final View divide1;

  @NonNull
  public final View divide2;

  @NonNull
  public final ImageFilterView imgCategorySingle;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the nested binding built in bind, not the bare included View.
   */
  @NonNull
  public final ViewUndecidedTransferItemBinding vItem;

  private ItemUndecidedTransferSingleBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnTransferCancel, @NonNull MaterialButton btnTransferSet,
      @NonNull CheckBox checkbox, @NonNull View divide1, @NonNull View divide2,
      @NonNull ImageFilterView imgCategorySingle, @NonNull TextView tvCategory,
      @NonNull TextView tvTitle, @NonNull ViewUndecidedTransferItemBinding vItem) {
    this.rootView = rootView;
    this.btnTransferCancel = btnTransferCancel;
    this.btnTransferSet = btnTransferSet;
    this.checkbox = checkbox;
    this.divide1 = divide1;
    this.divide2 = divide2;
    this.imgCategorySingle = imgCategorySingle;
    this.tvCategory = tvCategory;
    this.tvTitle = tvTitle;
    this.vItem = vItem;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUndecidedTransferSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card's root gets no layout params from a container and its
    // layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUndecidedTransferSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching and returning the parent, so root is
    // always the inflated card; with attachToParent true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_undecided_transfer_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUndecidedTransferSingleBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.btnTransferCancel;
      MaterialButton btnTransferCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferCancel == null) {
        break missingId;
      }

      id = R.id.btnTransferSet;
      MaterialButton btnTransferSet = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferSet == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.divide1;
      View divide1 = ViewBindings.findChildViewById(rootView, id);
      if (divide1 == null) {
        break missingId;
      }

      id = R.id.divide2;
      View divide2 = ViewBindings.findChildViewById(rootView, id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.imgCategorySingle;
      ImageFilterView imgCategorySingle = ViewBindings.findChildViewById(rootView, id);
      if (imgCategorySingle == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vItem;
      // Looked up as a plain View; the next line adapts it into the nested binding.
      View vItem = ViewBindings.findChildViewById(rootView, id);
      if (vItem == null) {
        break missingId;
      }
      // The nested binding is rooted at the included view rather than at the card.
      ViewUndecidedTransferItemBinding binding_vItem = ViewUndecidedTransferItemBinding.bind(vItem);

      return new ItemUndecidedTransferSingleBinding((MaterialCardView) rootView,
          btnTransferCancel, btnTransferSet, checkbox, divide1, divide2, imgCategorySingle,
          tvCategory, tvTitle, binding_vItem);
    }
    // If, say, divide2 were absent, id would still hold R.id.divide2 after the break, so the
    // message ends in id/divide2; the lookups before it succeeded, but their results are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
