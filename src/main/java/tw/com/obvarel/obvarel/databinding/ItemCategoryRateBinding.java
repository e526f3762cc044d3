/*
 * Binds the eight children of the item_category_rate layout: a barrier, four text views, two image
 * views and a progress view, all under a ConstraintLayout root. Inflating creates the root and
 * calls bind, which looks up every id in a set order, returns the holder if all are found, and
 * otherwise throws naming the first missing id. After construction, the instance has no mutable
 * state.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomProgress;

public final class ItemCategoryRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the outermost edge of the views it
   * references; it draws nothing, yet it must still exist for bind to succeed.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView categoryCount;

  @NonNull
  public final ImageFilterView categoryIcon;

  @NonNull
  public final ImageFilterView categoryIconBg;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView categoryPercent;

  @NonNull
  public final TextView categoryTotal;

  /**
   * Filled from the view with id progress; bind requires that view to be a CustomProgress.
   */
  @NonNull
  public final CustomProgress progress;

  private ItemCategoryRateBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView categoryCount, @NonNull ImageFilterView categoryIcon,
      @NonNull ImageFilterView categoryIconBg, @NonNull TextView categoryName,
      @NonNull TextView categoryPercent, @NonNull TextView categoryTotal,
      @NonNull CustomProgress progress) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.categoryCount = categoryCount;
    this.categoryIcon = categoryIcon;
    this.categoryIconBg = categoryIconBg;
    this.categoryName = categoryName;
    this.categoryPercent = categoryPercent;
    this.categoryTotal = categoryTotal;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params set on the root are not applied and the view is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached because false is passed; when attachToParent is true it is
    // added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_category_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryRateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The barrier is the first id checked, so a layout without it fails before any text or image
      // lookup.
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.categoryCount;
      TextView categoryCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryCount == null) {
        break missingId;
      }

      id = R.id.categoryIcon;
      ImageFilterView categoryIcon = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryIconBg;
      ImageFilterView categoryIconBg = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (categoryIconBg == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.categoryPercent;
      TextView categoryPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryPercent == null) {
        break missingId;
      }

      id = R.id.categoryTotal;
      TextView categoryTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryTotal == null) {
        break missingId;
      }

      id = R.id.progress;
      // The view found under this id must be a CustomProgress; any other type makes the cast throw
      // instead of reaching the null check.
      CustomProgress progress = (CustomProgress) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Every child is present by this point; the only remaining failure is a root that is not a
      // ConstraintLayout.
      return new ItemCategoryRateBinding((ConstraintLayout) rootView, barrier, categoryCount,
          categoryIcon, categoryIconBg, categoryName, categoryPercent, categoryTotal, progress);
    }
    // Example: if categoryPercent is absent, the first five lookups succeed, id is left at
    // R.id.categoryPercent, and categoryTotal and progress are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
