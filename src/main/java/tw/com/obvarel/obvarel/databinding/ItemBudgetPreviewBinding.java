/*
 * Binds the item_budget_preview layout, rooted at a MaterialCardView, to thirteen child views.
 * These are a Barrier, an inner card, a nested ConstraintLayout, images, a progress view and five
 * text views. Both inflate overloads produce the tree and pass its root to bind, which resolves
 * children by id in declaration order. Binding stops at the first absent child with a
 * NullPointerException naming it. Only when all are found does bind cast the root and call the
 * private constructor, so a returned binding always has every field set.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomProgress;

public final class ItemBudgetPreviewBinding implements ViewBinding {
  /**
   * The outer card itself, returned by getRoot. The cardView field below is a separate lookup by
   * id.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions other views; it is still required, so
   * dropping it from the layout makes bind fail.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Holds whatever the lookup returns for R.id.cardView; getRoot never uses it and always returns
   * rootView.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout clSlider;

  @NonNull
  public final ImageView dottedLine;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ShapeableImageView imgFavorite;

  @NonNull
  public final CustomProgress progress;

  @NonNull
  public final TextView tvBudgetPreviewAmount;

  @NonNull
  public final TextView tvBudgetPreviewAmountInfo;

  @NonNull
  public final TextView tvBudgetPreviewTitle;

  @NonNull
  public final TextView tvLastDate;

  @NonNull
  public final TextView tvTargetAmount;

  /**
   * An ImageFilterView from the ConstraintLayout utilities, required and bound by id like the
   * rest.
   */
  @NonNull
  public final ImageFilterView vReadPoint;

  /**
   * Private, so the only way to get an instance is through bind once every lookup has returned
   * non-null.
   */
  private ItemBudgetPreviewBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout clSlider,
      @NonNull ImageView dottedLine, @NonNull Guideline guideline2,
      @NonNull ShapeableImageView imgFavorite, @NonNull CustomProgress progress,
      @NonNull TextView tvBudgetPreviewAmount, @NonNull TextView tvBudgetPreviewAmountInfo,
      @NonNull TextView tvBudgetPreviewTitle, @NonNull TextView tvLastDate,
      @NonNull TextView tvTargetAmount, @NonNull ImageFilterView vReadPoint) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cardView = cardView;
    this.clSlider = clSlider;
    this.dottedLine = dottedLine;
    this.guideline2 = guideline2;
    this.imgFavorite = imgFavorite;
    this.progress = progress;
    this.tvBudgetPreviewAmount = tvBudgetPreviewAmount;
    this.tvBudgetPreviewAmountInfo = tvBudgetPreviewAmountInfo;
    this.tvBudgetPreviewTitle = tvBudgetPreviewTitle;
    this.tvLastDate = tvLastDate;
    this.tvTargetAmount = tvTargetAmount;
    this.vReadPoint = vReadPoint;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBudgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root's layout attributes
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBudgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below only when asked, so it is never attached
    // twice. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_budget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBudgetPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookup order runs barrier, cardView, clSlider, dottedLine, guideline2, imgFavorite,
      // progress, then the text views and vReadPoint.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clSlider;
      ConstraintLayout clSlider = ViewBindings.findChildViewById(rootView, id);
      if (clSlider == null) {
        break missingId;
      }

      id = R.id.dottedLine;
      ImageView dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      // The lookup is generic, so the result is cast to ShapeableImageView on assignment. A view
      // of another type under this id throws ClassCastException here rather than producing null.
      ShapeableImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.progress;
      CustomProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvBudgetPreviewAmount;
      TextView tvBudgetPreviewAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetPreviewAmount == null) {
        break missingId;
      }

      id = R.id.tvBudgetPreviewAmountInfo;
      TextView tvBudgetPreviewAmountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetPreviewAmountInfo == null) {
        break missingId;
      }

      id = R.id.tvBudgetPreviewTitle;
      TextView tvBudgetPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetPreviewTitle == null) {
        break missingId;
      }

      id = R.id.tvLastDate;
      TextView tvLastDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDate == null) {
        break missingId;
      }

      id = R.id.tvTargetAmount;
      TextView tvTargetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAmount == null) {
        break missingId;
      }

      id = R.id.vReadPoint;
      ImageFilterView vReadPoint = ViewBindings.findChildViewById(rootView, id);
      if (vReadPoint == null) {
        break missingId;
      }

      // The root cast happens last and throws ClassCastException if the layout's root is not a
      // MaterialCardView.
      return new ItemBudgetPreviewBinding((MaterialCardView) rootView, barrier, cardView, clSlider,
          dottedLine, guideline2, imgFavorite, progress, tvBudgetPreviewAmount,
          tvBudgetPreviewAmountInfo, tvBudgetPreviewTitle, tvLastDate, tvTargetAmount, vReadPoint);
    }
    // Example: with barrier through imgFavorite present but progress absent, id equals
    // R.id.progress at the break. The remaining six lookups are skipped, and the message names
    // progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
