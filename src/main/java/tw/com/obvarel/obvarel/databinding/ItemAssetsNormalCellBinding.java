/*
 * Wraps item_assets_normal_cell, whose root is a MaterialCardView, and exposes five views found
 * beneath it: a ConstraintLayout, an ImageView, a LinearLayout and two TextViews. inflate creates
 * the tree and hands it to bind. bind checks the five ids in a fixed order and builds the object
 * only when all five resolve, so every public field is non-null once an instance exists.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemAssetsNormalCellBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clNormalCell;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LinearLayout llSubCell;

  @NonNull
  public final TextView tvNormalAmount;

  @NonNull
  public final TextView tvNormalLab;

  /**
   * Reached only from bind, with all five views already checked against null.
   */
  private ItemAssetsNormalCellBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clNormalCell, @NonNull ImageView imgArrow,
      @NonNull LinearLayout llSubCell, @NonNull TextView tvNormalAmount,
      @NonNull TextView tvNormalLab) {
    this.rootView = rootView;
    this.clNormalCell = clNormalCell;
    this.imgArrow = imgArrow;
    this.llSubCell = llSubCell;
    this.tvNormalAmount = tvNormalAmount;
    this.tvNormalLab = tvNormalLab;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout's root have nothing to resolve against,
   * and the view is left detached.
   */
  @NonNull
  public static ItemAssetsNormalCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflater.inflate is passed false so it never attaches the view itself. The explicit addView is
   * the only attach step, so one view is never added twice.
   */
  @NonNull
  public static ItemAssetsNormalCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_assets_normal_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a MaterialCardView, because the cast in the constructor call throws
   * ClassCastException for any other type. The child lookups search rootView's descendants.
   */
  @NonNull
  public static ItemAssetsNormalCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.clNormalCell;
      ConstraintLayout clNormalCell = ViewBindings.findChildViewById(rootView, id);
      if (clNormalCell == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.llSubCell;
      LinearLayout llSubCell = ViewBindings.findChildViewById(rootView, id);
      if (llSubCell == null) {
        break missingId;
      }

      id = R.id.tvNormalAmount;
      TextView tvNormalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalAmount == null) {
        break missingId;
      }

      id = R.id.tvNormalLab;
      TextView tvNormalLab = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalLab == null) {
        break missingId;
      }

      return new ItemAssetsNormalCellBinding((MaterialCardView) rootView, clNormalCell, imgArrow,
          llSubCell, tvNormalAmount, tvNormalLab);
    }
    // getResourceName maps the int id to its full resource name. For example, if clNormalCell and
    // imgArrow resolve but llSubCell does not, the exception names llSubCell and the last two ids
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
