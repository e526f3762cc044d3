/*
 * Binds the item_budget_detail_info layout, whose root is a ConstraintLayout, to twenty final
 * fields. These cover a card, a nested ConstraintLayout, images, a progress view, layout helpers
 * and eleven text views. Both inflate overloads create the view tree and delegate to bind, which
 * resolves each child by id in the order the fields are declared and stops at the first one
 * absent. The constructor only stores references, so every field points into the tree returned by
 * getRoot, and the instance holds no other state.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomProgress;

public final class ItemBudgetDetailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout clSlider;

  @NonNull
  public final ImageView dottedLine;

  /**
   * Guideline, Group and Space are layout helpers, yet they are bound like any other child.
   * Removing one from the layout therefore makes bind fail even if no code reads its field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imgLogo;

  /**
   * A ConstraintLayout Group, whose visibility setting is applied to the views it references.
   */
  @NonNull
  public final Group infoGroup;

  /**
   * CustomProgress is the app's own view. bind only requires that some view with R.id.progress
   * exists, and assigns it to this type.
   */
  @NonNull
  public final CustomProgress progress;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvBudgetAmount;

  @NonNull
  public final TextView tvBudgetAmountLab;

  @NonNull
  public final TextView tvBudgetName;

  @NonNull
  public final TextView tvEmptyInfo;

  @NonNull
  public final TextView tvExpense;

  @NonNull
  public final TextView tvExpenseLab;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLastDate;

  @NonNull
  public final TextView tvTargetAmount;

  @NonNull
  public final TextView tvTimeRange;

  /**
   * Private, so instances come only from bind after all twenty lookups have succeeded; none of the
   * fields can therefore be null.
   */
  private ItemBudgetDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout clSlider,
      @NonNull ImageView dottedLine, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ImageView imgLogo, @NonNull Group infoGroup, @NonNull CustomProgress progress,
      @NonNull Space space, @NonNull TextView tvBudgetAmount, @NonNull TextView tvBudgetAmountLab,
      @NonNull TextView tvBudgetName, @NonNull TextView tvEmptyInfo, @NonNull TextView tvExpense,
      @NonNull TextView tvExpenseLab, @NonNull TextView tvGroupTitle, @NonNull TextView tvInfo,
      @NonNull TextView tvLastDate, @NonNull TextView tvTargetAmount,
      @NonNull TextView tvTimeRange) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clSlider = clSlider;
    this.dottedLine = dottedLine;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imgLogo = imgLogo;
    this.infoGroup = infoGroup;
    this.progress = progress;
    this.space = space;
    this.tvBudgetAmount = tvBudgetAmount;
    this.tvBudgetAmountLab = tvBudgetAmountLab;
    this.tvBudgetName = tvBudgetName;
    this.tvEmptyInfo = tvEmptyInfo;
    this.tvExpense = tvExpense;
    this.tvExpenseLab = tvExpenseLab;
    this.tvGroupTitle = tvGroupTitle;
    this.tvInfo = tvInfo;
    this.tvLastDate = tvLastDate;
    this.tvTargetAmount = tvTargetAmount;
    this.tvTimeRange = tvTimeRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBudgetDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's own layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBudgetDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and is told not to attach; attaching happens
    // below so it occurs once. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_budget_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBudgetDetailInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run from cardView through tvTimeRange in field order. That order decides which id
      // is reported when several children are missing.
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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.infoGroup;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.progress;
      CustomProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvBudgetAmount;
      TextView tvBudgetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetAmount == null) {
        break missingId;
      }

      id = R.id.tvBudgetAmountLab;
      TextView tvBudgetAmountLab = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetAmountLab == null) {
        break missingId;
      }

      id = R.id.tvBudgetName;
      TextView tvBudgetName = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetName == null) {
        break missingId;
      }

      id = R.id.tvEmptyInfo;
      TextView tvEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyInfo == null) {
        break missingId;
      }

      id = R.id.tvExpense;
      TextView tvExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvExpense == null) {
        break missingId;
      }

      id = R.id.tvExpenseLab;
      TextView tvExpenseLab = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseLab == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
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

      id = R.id.tvTimeRange;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast comes last, so a wrong
      // root type surfaces as ClassCastException only for layouts that contain all children.
      return new ItemBudgetDetailInfoBinding((ConstraintLayout) rootView, cardView, clSlider,
          dottedLine, guideline, guideline2, imgLogo, infoGroup, progress, space, tvBudgetAmount,
          tvBudgetAmountLab, tvBudgetName, tvEmptyInfo, tvExpense, tvExpenseLab, tvGroupTitle,
          tvInfo, tvLastDate, tvTargetAmount, tvTimeRange);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if the layout lacked both tvInfo and tvLastDate, the tvInfo lookup breaks first, id
    // stays R.id.tvInfo, and only that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
