/*
 * Binds the asset trend detail row, which holds a Barrier, a shapeable icon image and four text
 * views. bind looks each one up under the given root in declaration order, then either constructs
 * the binding or throws with the name of the first missing id. Both inflate overloads pass the
 * inflated root through bind, so every instance has all six children set.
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

import tw.com.obvarel.obvarel.R;

public final class ItemAssetTrendDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions views against other views' edges and
   * draws no content, yet bind still treats it as required.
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
  public final TextView tvFxAmount;

  @NonNull
  public final TextView tvName;

  private ItemAssetTrendDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ShapeableImageView imgIcon, @NonNull TextView tvAmount,
      @NonNull TextView tvDescription, @NonNull TextView tvFxAmount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imgIcon = imgIcon;
    this.tvAmount = tvAmount;
    this.tvDescription = tvDescription;
    this.tvFxAmount = tvFxAmount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetTrendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetTrendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even if attachToParent is true, then adds the root manually, which
    // requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_asset_trend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetTrendDetailBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each search lets a break carry the failing identifier out of the block.
    // Nothing after the first missing view is looked up.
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

      id = R.id.tvFxAmount;
      TextView tvFxAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFxAmount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item layout's root is not a ConstraintLayout.
      return new ItemAssetTrendDetailBinding((ConstraintLayout) rootView, barrier, imgIcon,
          tvAmount, tvDescription, tvFxAmount, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
