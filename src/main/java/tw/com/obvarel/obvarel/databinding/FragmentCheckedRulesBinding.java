/*
 * Gives typed, immutable access to the twenty-three child views of the fragment_checked_rules
 * layout plus its ConstraintLayout root. Creation runs one way: inflate produces the root view,
 * bind finds each child by id in declaration order, and the private constructor stores them. If
 * any child cannot be found, bind throws instead of returning an object with gaps, so code that
 * holds an instance can use every field without null checks. getRoot gives back the same root view
 * that bind received.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import tw.com.obvarel.obvarel.R;

public final class FragmentCheckedRulesBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot. bind casts it to ConstraintLayout, so it must
   * be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnComplete;

  /**
   * categoryGroup, excludeGroup and tagGroup are ConstraintLayout Group helpers. A visibility
   * change on a Group also applies to the views it references in the layout, so one call can show
   * or hide a whole section.
   */
  @NonNull
  public final Group categoryGroup;

  @NonNull
  public final Group excludeGroup;

  @NonNull
  public final ImageFilterView imgCategory;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * space and space1 are Space views, which take up room in the layout but draw nothing. They are
   * bound like the other children, so the layout must still contain them or bind fails.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space1;

  /**
   * tagChipGroup is a Material ChipGroup, a container that lays out Chip children. The binding
   * holds only the container; the chips themselves are not fields here.
   */
  @NonNull
  public final ChipGroup tagChipGroup;

  @NonNull
  public final Group tagGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCategoryLab;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvExclude;

  @NonNull
  public final TextView tvExcludeValue;

  @NonNull
  public final TextView tvIfLab;

  @NonNull
  public final TextView tvTagLab;

  @NonNull
  public final TextView tvThenLab;

  @NonNull
  public final TextView tvTitle;

  /**
   * vBg and the three divider fields are typed as plain View, so bind performs no cast for them
   * and only a missing id can make their lookup fail.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vCategoryDivider;

  @NonNull
  public final View vExcludeDivider;

  @NonNull
  public final View vTagDivider;

  /**
   * Private, so the only way in is through bind, which has already checked all twenty-three
   * children for null.
   */
  private FragmentCheckedRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnComplete, @NonNull Group categoryGroup,
      @NonNull Group excludeGroup, @NonNull ImageFilterView imgCategory, @NonNull RecyclerView rcv,
      @NonNull NestedScrollView scrollView, @NonNull Space space, @NonNull Space space1,
      @NonNull ChipGroup tagChipGroup, @NonNull Group tagGroup, @NonNull Toolbar toolbar,
      @NonNull TextView tvCategoryLab, @NonNull TextView tvCategoryName,
      @NonNull TextView tvExclude, @NonNull TextView tvExcludeValue, @NonNull TextView tvIfLab,
      @NonNull TextView tvTagLab, @NonNull TextView tvThenLab, @NonNull TextView tvTitle,
      @NonNull View vBg, @NonNull View vCategoryDivider, @NonNull View vExcludeDivider,
      @NonNull View vTagDivider) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.categoryGroup = categoryGroup;
    this.excludeGroup = excludeGroup;
    this.imgCategory = imgCategory;
    this.rcv = rcv;
    this.scrollView = scrollView;
    this.space = space;
    this.space1 = space1;
    this.tagChipGroup = tagChipGroup;
    this.tagGroup = tagGroup;
    this.toolbar = toolbar;
    this.tvCategoryLab = tvCategoryLab;
    this.tvCategoryName = tvCategoryName;
    this.tvExclude = tvExclude;
    this.tvExcludeValue = tvExcludeValue;
    this.tvIfLab = tvIfLab;
    this.tvTagLab = tvTagLab;
    this.tvThenLab = tvThenLab;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vCategoryDivider = vCategoryDivider;
    this.vExcludeDivider = vExcludeDivider;
    this.vTagDivider = vTagDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment. The root view therefore has no layout params
   * from a container until someone adds it to one.
   */
  @NonNull
  public static FragmentCheckedRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so its return value is the layout root.
   * Adding it to parent is done separately when attachToParent is true, and that step needs a
   * non-null parent, otherwise addView throws NullPointerException. bind then runs on the root
   * either way.
   */
  @NonNull
  public static FragmentCheckedRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checked_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A labeled block with one break per lookup stands in for a chain of nested null checks. id is
   * assigned before each lookup, so on any break it names the view that was not found.
   */
  @NonNull
  public static FragmentCheckedRulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnComplete;
      // Each cast relies on the layout declaring the view with a compatible class. A view of the
      // wrong type throws ClassCastException here rather than the missing-view exception.
      MaterialButton btnComplete = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.categoryGroup;
      Group categoryGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (categoryGroup == null) {
        break missingId;
      }

      id = R.id.excludeGroup;
      Group excludeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (excludeGroup == null) {
        break missingId;
      }

      id = R.id.imgCategory;
      ImageFilterView imgCategory = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.tagChipGroup;
      ChipGroup tagChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (tagChipGroup == null) {
        break missingId;
      }

      id = R.id.tagGroup;
      Group tagGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Seven TextView lookups follow in a row. Their order decides only which id is reported when
      // more than one is missing, because bind stops at the first failure.
      id = R.id.tvCategoryLab;
      TextView tvCategoryLab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLab == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvExclude;
      TextView tvExclude = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExclude == null) {
        break missingId;
      }

      id = R.id.tvExcludeValue;
      TextView tvExcludeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeValue == null) {
        break missingId;
      }

      id = R.id.tvIfLab;
      TextView tvIfLab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIfLab == null) {
        break missingId;
      }

      id = R.id.tvTagLab;
      TextView tvTagLab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTagLab == null) {
        break missingId;
      }

      id = R.id.tvThenLab;
      TextView tvThenLab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThenLab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vCategoryDivider;
      View vCategoryDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCategoryDivider == null) {
        break missingId;
      }

      id = R.id.vExcludeDivider;
      View vExcludeDivider = ViewBindings.findChildViewById(rootView, id);
      if (vExcludeDivider == null) {
        break missingId;
      }

      id = R.id.vTagDivider;
      View vTagDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTagDivider == null) {
        break missingId;
      }

      // Runs only when none of the twenty-three lookups broke out of the block.
      return new FragmentCheckedRulesBinding((ConstraintLayout) rootView, btnComplete,
          categoryGroup, excludeGroup, imgCategory, rcv, scrollView, space, space1, tagChipGroup,
          tagGroup, toolbar, tvCategoryLab, tvCategoryName, tvExclude, tvExcludeValue, tvIfLab,
          tvTagLab, tvThenLab, tvTitle, vBg, vCategoryDivider, vExcludeDivider, vTagDivider);
    }
    // Turns the numeric id into its full resource name for the message. For example, if tagGroup
    // is missing, the exception reads "Missing required view with ID: " followed by the name
    // ending in id/tagGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
