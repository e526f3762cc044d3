/*
 * Gives typed access to the button and two text views of the item_undecided_transfer_category
 * layout. inflate builds the view tree from the layout and passes its root to bind. bind looks up
 * btnGoCategory, tvTransferSubTitle and tvTransferTitle in that order. It either returns a binding
 * holding all three or throws a NullPointerException naming the first one absent.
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

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class ItemUndecidedTransferCategoryBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGoCategory;

  @NonNull
  public final TextView tvTransferSubTitle;

  @NonNull
  public final TextView tvTransferTitle;

  private ItemUndecidedTransferCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGoCategory, @NonNull TextView tvTransferSubTitle,
      @NonNull TextView tvTransferTitle) {
    this.rootView = rootView;
    this.btnGoCategory = btnGoCategory;
    this.tvTransferSubTitle = tvTransferSubTitle;
    this.tvTransferTitle = tvTransferTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUndecidedTransferCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and without attaching it; attaching getRoot() is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUndecidedTransferCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is always passed to the inflater, attaching is done only by the addView below;
    // that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_undecided_transfer_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUndecidedTransferCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the first missing child;
    // e.g. if only tvTransferTitle is absent, the first two checks pass and id ends as
    // R.id.tvTransferTitle.
    missingId: {
      id = R.id.btnGoCategory;
      MaterialButton btnGoCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnGoCategory == null) {
        break missingId;
      }

      id = R.id.tvTransferSubTitle;
      TextView tvTransferSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTransferTitle;
      TextView tvTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemUndecidedTransferCategoryBinding((ConstraintLayout) rootView, btnGoCategory,
          tvTransferSubTitle, tvTransferTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName supplies the full resource name, such as package:id/btnGoCategory, so the
    // message points at the exact id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
