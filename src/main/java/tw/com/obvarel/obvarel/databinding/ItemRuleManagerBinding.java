/*
 * Gives typed access to every view of a rule-manager card: a delete button, two constraint Groups,
 * two divider Views, and label and value TextViews for summary, category, tag, exclusion, time and
 * title. Instances are built only through bind, called directly or via inflate. Bind resolves
 * sixteen children in declaration order and builds the instance only when all are present. Nothing
 * here changes view state, so visibility and text are left to the caller.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemRuleManagerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnDelete;

  /**
   * A ConstraintLayout Group applies visibility and elevation to every view it references, so
   * toggling it affects several views at once rather than one child.
   */
  @NonNull
  public final Group categoryGroup;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup; no narrower type
   * is assumed.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final View divide2;

  @NonNull
  public final Group tagGroup;

  @NonNull
  public final TextView tvCategoryLab;

  @NonNull
  public final TextView tvCategoryRule;

  @NonNull
  public final TextView tvExclude;

  @NonNull
  public final TextView tvExcludeValue;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvSummaryRule;

  @NonNull
  public final TextView tvSummeryLab;

  @NonNull
  public final TextView tvTagLab;

  @NonNull
  public final TextView tvTagRule;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemRuleManagerBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnDelete, @NonNull Group categoryGroup, @NonNull View divide,
      @NonNull View divide2, @NonNull Group tagGroup, @NonNull TextView tvCategoryLab,
      @NonNull TextView tvCategoryRule, @NonNull TextView tvExclude,
      @NonNull TextView tvExcludeValue, @NonNull TextView tvShowMore,
      @NonNull TextView tvSummaryRule, @NonNull TextView tvSummeryLab, @NonNull TextView tvTagLab,
      @NonNull TextView tvTagRule, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.categoryGroup = categoryGroup;
    this.divide = divide;
    this.divide2 = divide2;
    this.tagGroup = tagGroup;
    this.tvCategoryLab = tvCategoryLab;
    this.tvCategoryRule = tvCategoryRule;
    this.tvExclude = tvExclude;
    this.tvExcludeValue = tvExcludeValue;
    this.tvShowMore = tvShowMore;
    this.tvSummaryRule = tvSummaryRule;
    this.tvSummeryLab = tvSummeryLab;
    this.tvTagLab = tvTagLab;
    this.tvTagRule = tvTagRule;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same MaterialCardView that was passed to bind. It is narrowed from ViewBinding's
   * View return type, so callers need no cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRuleManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so the root's layout_
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRuleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only contributes layout params. attachToParent true with a null
    // parent would throw at the addView call.
    View root = inflater.inflate(R.layout.item_rule_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRuleManagerBinding bind(@NonNull View rootView) {
    int id;
    // All sixteen lookups share one id variable, and each sets id first, so a break leaves it on
    // the failing id. For example, if divide2 is missing, btnDelete, categoryGroup and divide
    // succeed, the fourth check breaks, and the message names divide2's resource name.
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.categoryGroup;
      Group categoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryGroup == null) {
        break missingId;
      }

      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.divide2;
      View divide2 = ViewBindings.findChildViewById(rootView, id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.tagGroup;
      Group tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tvCategoryLab;
      TextView tvCategoryLab = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLab == null) {
        break missingId;
      }

      id = R.id.tvCategoryRule;
      TextView tvCategoryRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryRule == null) {
        break missingId;
      }

      id = R.id.tvExclude;
      TextView tvExclude = ViewBindings.findChildViewById(rootView, id);
      if (tvExclude == null) {
        break missingId;
      }

      id = R.id.tvExcludeValue;
      TextView tvExcludeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeValue == null) {
        break missingId;
      }

      id = R.id.tvShowMore;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      id = R.id.tvSummaryRule;
      TextView tvSummaryRule = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryRule == null) {
        break missingId;
      }

      id = R.id.tvSummeryLab;
      TextView tvSummeryLab = ViewBindings.findChildViewById(rootView, id);
      if (tvSummeryLab == null) {
        break missingId;
      }

      id = R.id.tvTagLab;
      TextView tvTagLab = ViewBindings.findChildViewById(rootView, id);
      if (tvTagLab == null) {
        break missingId;
      }

      id = R.id.tvTagRule;
      TextView tvTagRule = ViewBindings.findChildViewById(rootView, id);
      if (tvTagRule == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a MaterialCardView throws
      // ClassCastException only after every child was found.
      return new ItemRuleManagerBinding((MaterialCardView) rootView, btnDelete, categoryGroup,
          divide, divide2, tagGroup, tvCategoryLab, tvCategoryRule, tvExclude, tvExcludeValue,
          tvShowMore, tvSummaryRule, tvSummeryLab, tvTagLab, tvTagRule, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, giving a readable
    // message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
