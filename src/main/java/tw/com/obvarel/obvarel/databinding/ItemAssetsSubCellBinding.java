/*
 * Wraps item_assets_sub_cell: a ConstraintLayout root holding a Barrier, a ShapeableImageView,
 * three TextViews and a MaterialTextView. inflate builds the tree and hands it to bind. bind looks
 * up the six ids one after another and constructs the object only when each is found, so all
 * fields are non-null. If a lookup fails, the id of that child is turned into a resource name and
 * thrown in a NullPointerException.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ItemAssetsSubCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper, but it is required like the other children, so if
   * the layout lacks it, bind throws.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ShapeableImageView imgIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as MaterialTextView, while the other text fields are plain TextView. bind assigns the
   * generic lookup result to this type, so a view with this id of any other class fails at that
   * assignment.
   */
  @NonNull
  public final MaterialTextView tvOriginAmount;

  private ItemAssetsSubCellBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ShapeableImageView imgIcon, @NonNull TextView tvAmount,
      @NonNull TextView tvDescription, @NonNull TextView tvName,
      @NonNull MaterialTextView tvOriginAmount) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imgIcon = imgIcon;
    this.tvAmount = tvAmount;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvOriginAmount = tvOriginAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetsSubCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches by hand when asked. Passing attachToParent true with
   * a null parent fails in addView.
   */
  @NonNull
  public static ItemAssetsSubCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_assets_sub_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetsSubCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The order is barrier, imgIcon, tvAmount, tvDescription, tvName, tvOriginAmount. The first
    // null stops the remaining lookups.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ShapeableImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOriginAmount;
      MaterialTextView tvOriginAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginAmount == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException instead of the missing-view exception.
      return new ItemAssetsSubCellBinding((ConstraintLayout) rootView, barrier, imgIcon, tvAmount,
          tvDescription, tvName, tvOriginAmount);
    }
    // Example: if barrier and imgIcon resolve but tvAmount is absent, id equals R.id.tvAmount here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
