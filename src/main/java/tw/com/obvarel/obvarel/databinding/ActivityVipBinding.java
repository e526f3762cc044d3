/*
 * Binds the views of the activity_vip layout to typed final fields, so callers reach each widget
 * without repeated lookups. Both inflate methods end in bind, and a caller can also pass an
 * already inflated root to bind directly. bind looks up each required child by id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find, so a returned instance has
 * every field set. The root must be a ConstraintLayout and is exposed both through getRoot and as
 * the vipContainer field.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import tw.com.obvarel.obvarel.R;

@SuppressWarnings("unused")
public final class ActivityVipBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind stores the same object in vipContainer as
   * well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  /**
   * A ConstraintLayout helper whose position follows an edge of the views it references; it is a
   * View and is found by id like the others.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView billingRemind;

  @NonNull
  public final View bottomDivider;

  /**
   * A ConstraintLayout guideline: it is not drawn and only serves as an anchor that other views
   * are constrained to.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final AppCompatTextView buyRemindContent;

  @NonNull
  public final AppCompatButton buyVip;

  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final AppCompatTextView contactUs;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialCardView monthVipCard;

  @NonNull
  public final AppCompatTextView monthVipDays;

  @NonNull
  public final ConstraintLayout monthVipLayout;

  @NonNull
  public final AppCompatTextView monthVipPrice;

  @NonNull
  public final AppCompatTextView monthVipReminder;

  @NonNull
  public final AppCompatTextView restorePurchaseData;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Setting this Group's visibility sets the visibility of every view it references, so one call
   * shows or hides that whole set.
   */
  @NonNull
  public final Group subscribeContent;

  @NonNull
  public final ShapeableImageView subscribeVipLogo;

  @NonNull
  public final AppCompatTextView subscribeVipTitle;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final AppCompatTextView vipAutoSyncContent;

  @NonNull
  public final AppCompatImageView vipAutoSyncLogo;

  @NonNull
  public final AppCompatTextView vipAutoSyncTitle;

  @NonNull
  public final AppCompatImageView vipBudgetLogo;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout vipContainer;

  @NonNull
  public final Group vipContent;

  @NonNull
  public final AppCompatTextView vipDayUnit;

  @NonNull
  public final AppCompatTextView vipDescription;

  @NonNull
  public final MaterialButton vipInfoText;

  @NonNull
  public final AppCompatTextView vipMoreBudgetContent;

  @NonNull
  public final AppCompatTextView vipMoreBudgetTitle;

  @NonNull
  public final AppCompatTextView vipRemainDays;

  @NonNull
  public final AppCompatTextView vipTitle;

  @NonNull
  public final MaterialCardView yearVipCard;

  @NonNull
  public final AppCompatTextView yearVipDays;

  @NonNull
  public final ConstraintLayout yearVipLayout;

  @NonNull
  public final AppCompatTextView yearVipPrice;

  @NonNull
  public final AppCompatTextView yearVipReminder;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references and does no checking of its own.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView background,
      @NonNull Barrier barrier, @NonNull AppCompatTextView billingRemind,
      @NonNull View bottomDivider, @NonNull Guideline bottomGuideline,
      @NonNull AppCompatTextView buyRemindContent, @NonNull AppCompatButton buyVip,
      @NonNull AppCompatImageView cancel, @NonNull AppCompatTextView contactUs,
      @NonNull View divider, @NonNull MaterialCardView monthVipCard,
      @NonNull AppCompatTextView monthVipDays, @NonNull ConstraintLayout monthVipLayout,
      @NonNull AppCompatTextView monthVipPrice, @NonNull AppCompatTextView monthVipReminder,
      @NonNull AppCompatTextView restorePurchaseData, @NonNull ScrollView scrollView,
      @NonNull Group subscribeContent, @NonNull ShapeableImageView subscribeVipLogo,
      @NonNull AppCompatTextView subscribeVipTitle, @NonNull Space titleSpace,
      @NonNull ConstraintLayout topContainer, @NonNull AppCompatTextView vipAutoSyncContent,
      @NonNull AppCompatImageView vipAutoSyncLogo, @NonNull AppCompatTextView vipAutoSyncTitle,
      @NonNull AppCompatImageView vipBudgetLogo, @NonNull ConstraintLayout vipContainer,
      @NonNull Group vipContent, @NonNull AppCompatTextView vipDayUnit,
      @NonNull AppCompatTextView vipDescription, @NonNull MaterialButton vipInfoText,
      @NonNull AppCompatTextView vipMoreBudgetContent,
      @NonNull AppCompatTextView vipMoreBudgetTitle, @NonNull AppCompatTextView vipRemainDays,
      @NonNull AppCompatTextView vipTitle, @NonNull MaterialCardView yearVipCard,
      @NonNull AppCompatTextView yearVipDays, @NonNull ConstraintLayout yearVipLayout,
      @NonNull AppCompatTextView yearVipPrice, @NonNull AppCompatTextView yearVipReminder) {
    this.rootView = rootView;
    this.background = background;
    this.barrier = barrier;
    this.billingRemind = billingRemind;
    this.bottomDivider = bottomDivider;
    this.bottomGuideline = bottomGuideline;
    this.buyRemindContent = buyRemindContent;
    this.buyVip = buyVip;
    this.cancel = cancel;
    this.contactUs = contactUs;
    this.divider = divider;
    this.monthVipCard = monthVipCard;
    this.monthVipDays = monthVipDays;
    this.monthVipLayout = monthVipLayout;
    this.monthVipPrice = monthVipPrice;
    this.monthVipReminder = monthVipReminder;
    this.restorePurchaseData = restorePurchaseData;
    this.scrollView = scrollView;
    this.subscribeContent = subscribeContent;
    this.subscribeVipLogo = subscribeVipLogo;
    this.subscribeVipTitle = subscribeVipTitle;
    this.titleSpace = titleSpace;
    this.topContainer = topContainer;
    this.vipAutoSyncContent = vipAutoSyncContent;
    this.vipAutoSyncLogo = vipAutoSyncLogo;
    this.vipAutoSyncTitle = vipAutoSyncTitle;
    this.vipBudgetLogo = vipBudgetLogo;
    this.vipContainer = vipContainer;
    this.vipContent = vipContent;
    this.vipDayUnit = vipDayUnit;
    this.vipDescription = vipDescription;
    this.vipInfoText = vipInfoText;
    this.vipMoreBudgetContent = vipMoreBudgetContent;
    this.vipMoreBudgetTitle = vipMoreBudgetTitle;
    this.vipRemainDays = vipRemainDays;
    this.vipTitle = vipTitle;
    this.yearVipCard = yearVipCard;
    this.yearVipDays = yearVipDays;
    this.yearVipLayout = yearVipLayout;
    this.yearVipPrice = yearVipPrice;
    this.yearVipReminder = yearVipReminder;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind, the same object held in vipContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater cannot turn the root's layout_ attributes into LayoutParams,
   * and nothing is attached; the caller must add getRoot to a window or view itself.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, so it returns the layout's own root
    // rather than the parent. The parent is still passed so that the root gets LayoutParams suited
    // to it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root stays added to parent.
    return bind(root);
  }

  /**
   * Returns a binding only when every required view is present. If the root is not a
   * ConstraintLayout, ClassCastException is thrown at the vipContainer step, and only when all
   * lookups before it have succeeded; an earlier missing view raises the NullPointerException
   * first.
   */
  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, not after, so that on a break the variable names the
    // view that failed. The block can only be left by a break or by the return at its end.
    missingId: {
      id = R.id.background;
      // The cast comes before the null check, so a view with this id but of another type throws
      // ClassCastException here instead of being reported as missing. A null result passes the
      // cast and is caught by the check below.
      AppCompatImageView background = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.billingRemind;
      AppCompatTextView billingRemind = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (billingRemind == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      // Declared as a plain View, so no cast is needed and a view of any type with this id is
      // accepted.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.buyRemindContent;
      AppCompatTextView buyRemindContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buyRemindContent == null) {
        break missingId;
      }

      id = R.id.buyVip;
      AppCompatButton buyVip = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatImageView cancel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.contactUs;
      AppCompatTextView contactUs = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.monthVipCard;
      MaterialCardView monthVipCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (monthVipCard == null) {
        break missingId;
      }

      id = R.id.monthVipDays;
      AppCompatTextView monthVipDays = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (monthVipDays == null) {
        break missingId;
      }

      id = R.id.monthVipLayout;
      ConstraintLayout monthVipLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (monthVipLayout == null) {
        break missingId;
      }

      id = R.id.monthVipPrice;
      AppCompatTextView monthVipPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (monthVipPrice == null) {
        break missingId;
      }

      id = R.id.monthVipReminder;
      AppCompatTextView monthVipReminder = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (monthVipReminder == null) {
        break missingId;
      }

      id = R.id.restorePurchaseData;
      AppCompatTextView restorePurchaseData = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseData == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subscribeContent;
      // Group, like Barrier and Guideline, is a View in the hierarchy, so the same lookup and cast
      // pattern applies.
      Group subscribeContent = (Group) ViewBindings.findChildViewById(rootView, id);
      if (subscribeContent == null) {
        break missingId;
      }

      id = R.id.subscribeVipLogo;
      ShapeableImageView subscribeVipLogo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscribeVipLogo == null) {
        break missingId;
      }

      id = R.id.subscribeVipTitle;
      AppCompatTextView subscribeVipTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subscribeVipTitle == null) {
        break missingId;
      }

      id = R.id.titleSpace;
      Space titleSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.vipAutoSyncContent;
      AppCompatTextView vipAutoSyncContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipAutoSyncContent == null) {
        break missingId;
      }

      id = R.id.vipAutoSyncLogo;
      AppCompatImageView vipAutoSyncLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipAutoSyncLogo == null) {
        break missingId;
      }

      id = R.id.vipAutoSyncTitle;
      AppCompatTextView vipAutoSyncTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipAutoSyncTitle == null) {
        break missingId;
      }

      id = R.id.vipBudgetLogo;
      AppCompatImageView vipBudgetLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipBudgetLogo == null) {
        break missingId;
      }

      // The root is used as is rather than searched for, because the lookup helper searches only
      // beneath the root. No id is set here, so id still holds R.id.vipBudgetLogo until the next
      // line; nothing can break in between.
      ConstraintLayout vipContainer = (ConstraintLayout) rootView;

      id = R.id.vipContent;
      Group vipContent = (Group) ViewBindings.findChildViewById(rootView, id);
      if (vipContent == null) {
        break missingId;
      }

      id = R.id.vipDayUnit;
      AppCompatTextView vipDayUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipDayUnit == null) {
        break missingId;
      }

      id = R.id.vipDescription;
      AppCompatTextView vipDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipDescription == null) {
        break missingId;
      }

      id = R.id.vipInfoText;
      MaterialButton vipInfoText = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (vipInfoText == null) {
        break missingId;
      }

      id = R.id.vipMoreBudgetContent;
      AppCompatTextView vipMoreBudgetContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipMoreBudgetContent == null) {
        break missingId;
      }

      id = R.id.vipMoreBudgetTitle;
      AppCompatTextView vipMoreBudgetTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipMoreBudgetTitle == null) {
        break missingId;
      }

      id = R.id.vipRemainDays;
      AppCompatTextView vipRemainDays = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipRemainDays == null) {
        break missingId;
      }

      id = R.id.vipTitle;
      AppCompatTextView vipTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      id = R.id.yearVipCard;
      MaterialCardView yearVipCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (yearVipCard == null) {
        break missingId;
      }

      id = R.id.yearVipDays;
      AppCompatTextView yearVipDays = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (yearVipDays == null) {
        break missingId;
      }

      id = R.id.yearVipLayout;
      ConstraintLayout yearVipLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (yearVipLayout == null) {
        break missingId;
      }

      id = R.id.yearVipPrice;
      AppCompatTextView yearVipPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (yearVipPrice == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, the block can only end in the return below.
      id = R.id.yearVipReminder;
      AppCompatTextView yearVipReminder = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (yearVipReminder == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Many of them share a type such
      // as AppCompatTextView, so swapping two would still compile but would bind the wrong
      // widgets. rootView is passed twice, once as the root and once as vipContainer.
      return new ActivityVipBinding((ConstraintLayout) rootView, background, barrier, billingRemind,
          bottomDivider, bottomGuideline, buyRemindContent, buyVip, cancel, contactUs, divider,
          monthVipCard, monthVipDays, monthVipLayout, monthVipPrice, monthVipReminder,
          restorePurchaseData, scrollView, subscribeContent, subscribeVipLogo, subscribeVipTitle,
          titleSpace, topContainer, vipAutoSyncContent, vipAutoSyncLogo, vipAutoSyncTitle,
          vipBudgetLogo, vipContainer, vipContent, vipDayUnit, vipDescription, vipInfoText,
          vipMoreBudgetContent, vipMoreBudgetTitle, vipRemainDays, vipTitle, yearVipCard,
          yearVipDays, yearVipLayout, yearVipPrice, yearVipReminder);
    }
    // Reached only through a break. For example, if every view up to monthVipDays is found but
    // monthVipLayout is not, id is R.id.monthVipLayout and getResourceName yields a name ending in
    // id/monthVipLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown as an exception rather than returned as null, so callers of bind
    // and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
