/*
 * Binds the views of the item_undecided_transfer layout, a MaterialCardView holding buttons, a
 * checkbox, text and image views, and two nested sections. The inflate overloads build the view
 * tree, then bind looks up each child by id in a fixed order. The vFrom and vTo views are not
 * stored directly: each is passed to ViewUndecidedTransferItemBinding.bind, and the resulting
 * binding becomes the field. A returned binding always has every field set; the first missing
 * child instead causes a NullPointerException naming its id.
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

public final class ItemUndecidedTransferBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnTransferCancel;

  @NonNull
  public final MaterialButton btnTransferSet;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Plain View type, so any widget under the id divide satisfies the lookup.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final ImageFilterView imgCategory;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the binding built by ViewUndecidedTransferItemBinding.bind from the view with id vFrom,
   * so its children are reached through this field instead of the raw view.
   */
  @NonNull
  public final ViewUndecidedTransferItemBinding vFrom;

  @NonNull
  public final ViewUndecidedTransferItemBinding vTo;

  private ItemUndecidedTransferBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnTransferCancel, @NonNull MaterialButton btnTransferSet,
      @NonNull CheckBox checkbox, @NonNull View divide, @NonNull ImageFilterView imgCategory,
      @NonNull TextView tvAction, @NonNull TextView tvCategory, @NonNull TextView tvTitle,
      @NonNull ViewUndecidedTransferItemBinding vFrom,
      @NonNull ViewUndecidedTransferItemBinding vTo) {
    this.rootView = rootView;
    this.btnTransferCancel = btnTransferCancel;
    this.btnTransferSet = btnTransferSet;
    this.checkbox = checkbox;
    this.divide = divide;
    this.imgCategory = imgCategory;
    this.tvAction = tvAction;
    this.tvCategory = tvCategory;
    this.tvTitle = tvTitle;
    this.vFrom = vFrom;
    this.vTo = vTo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUndecidedTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the card with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUndecidedTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_undecided_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUndecidedTransferBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is set before each lookup, so a break leaves it on the id that failed; the order runs
    // from btnTransferCancel through vTo.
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

      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.imgCategory;
      ImageFilterView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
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

      // vFrom is first looked up as a plain View and checked for null here; only then is it handed
      // to the nested bind.
      id = R.id.vFrom;
      View vFrom = ViewBindings.findChildViewById(rootView, id);
      if (vFrom == null) {
        break missingId;
      }
      // This runs before vTo is looked up, so whatever the nested bind throws for vFrom is raised
      // before vTo is ever checked.
      ViewUndecidedTransferItemBinding binding_vFrom =
          ViewUndecidedTransferItemBinding.bind(vFrom);

      id = R.id.vTo;
      View vTo = ViewBindings.findChildViewById(rootView, id);
      if (vTo == null) {
        break missingId;
      }
      // Same pattern as vFrom, applied only after vTo itself has been found.
      ViewUndecidedTransferItemBinding binding_vTo = ViewUndecidedTransferItemBinding.bind(vTo);

      // Receives the nested bindings, not the raw vFrom and vTo views; the cast throws if the root
      // is not a MaterialCardView.
      return new ItemUndecidedTransferBinding((MaterialCardView) rootView, btnTransferCancel,
          btnTransferSet, checkbox, divide, imgCategory, tvAction, tvCategory, tvTitle,
          binding_vFrom, binding_vTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
