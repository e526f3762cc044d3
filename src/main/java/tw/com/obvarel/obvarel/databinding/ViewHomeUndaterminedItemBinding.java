/*
 * Gives typed access to a ConstraintLayout item with two text views, an ImageFilterView and a
 * plain view. inflate creates the tree and calls bind, which looks up the four children in order
 * and either builds the holder or throws naming the first one missing. Nothing here sets text,
 * images or visibility; callers work on the public fields.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ViewHomeUndaterminedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUndaterminedCount;

  @NonNull
  public final TextView tvUndaterminedLab;

  /**
   * Despite the tv prefix, this field is an ImageFilterView, so TextView methods such as setText
   * are not available on it.
   */
  @NonNull
  public final ImageFilterView tvUndaterminedPoint;

  @NonNull
  public final View vUndaterminedForeground;

  /**
   * Reached only from bind, after every child has been found. It stores the references without
   * further checks.
   */
  private ViewHomeUndaterminedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvUndaterminedCount, @NonNull TextView tvUndaterminedLab,
      @NonNull ImageFilterView tvUndaterminedPoint, @NonNull View vUndaterminedForeground) {
    this.rootView = rootView;
    this.tvUndaterminedCount = tvUndaterminedCount;
    this.tvUndaterminedLab = tvUndaterminedLab;
    this.tvUndaterminedPoint = tvUndaterminedPoint;
    this.vUndaterminedForeground = vUndaterminedForeground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeUndaterminedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeUndaterminedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's own root, and the parent, if given, only
    // supplies layout params. addView then attaches the root when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_home_undatermined_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeUndaterminedItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned before each lookup so that the error path can name whichever view was
    // missing first. For example, a layout lacking tvUndaterminedPoint fails after the two text
    // views are found, and vUndaterminedForeground is never searched.
    missingId: {
      id = R.id.tvUndaterminedCount;
      TextView tvUndaterminedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUndaterminedCount == null) {
        break missingId;
      }

      id = R.id.tvUndaterminedLab;
      TextView tvUndaterminedLab = ViewBindings.findChildViewById(rootView, id);
      if (tvUndaterminedLab == null) {
        break missingId;
      }

      id = R.id.tvUndaterminedPoint;
      ImageFilterView tvUndaterminedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvUndaterminedPoint == null) {
        break missingId;
      }

      id = R.id.vUndaterminedForeground;
      View vUndaterminedForeground = ViewBindings.findChildViewById(rootView, id);
      if (vUndaterminedForeground == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewHomeUndaterminedItemBinding((ConstraintLayout) rootView, tvUndaterminedCount,
          tvUndaterminedLab, tvUndaterminedPoint, vUndaterminedForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
