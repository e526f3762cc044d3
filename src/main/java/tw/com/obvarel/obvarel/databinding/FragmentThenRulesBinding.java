/*
 * Holds typed references to the views of the fragment_then_rules layout, so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and hand its root to bind.
 * bind looks up each required child by id, throws on the first one that is absent, and otherwise
 * passes every view to the private constructor. The resulting object keeps those references in
 * final fields, so it is tied to one inflated tree for its whole life, and a fresh inflation needs
 * a fresh binding.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import tw.com.obvarel.obvarel.R;

public final class FragmentThenRulesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind fills it by casting the view it
   * was given, so that view has to be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageButton btnCategoryCancel;

  public final ImageButton btnExcludeCancel;

  public final MaterialButton btnNext;

  /**
   * A constraint-layout Group: setting its visibility applies to every view it references, so
   * those views can be shown or hidden together through this one reference.
   */
  public final Group categoryGroup;

  public final ChipGroup chipGroup;

  public final Group excludeGroup;

  public final ImageFilterView imgCategory;

  public final NestedScrollView scrollView;

  public final Space space1;

  public final Space space2;

  public final Toolbar toolbar;

  public final TextView tvCategoryLab;

  public final TextView tvCategoryName;

  public final TextView tvExcludeHint;

  public final TextView tvExcludeLab;

  public final TextView tvExcludeLab2;

  public final TextView tvExcludeValue;

  public final TextView tvSelectCategory;

  public final TextView tvSelectExclude;

  public final TextView tvSelectTag;

  public final TextView tvTagLab;

  public final View vCategoryBg;

  public final View vCategorySelectedBg;

  public final View vExcludeBg;

  public final View vTagBg;

  /**
   * Private, so bind is the only way to get an instance; it only stores the references and checks
   * nothing, relying on bind to have rejected every null view first.
   */
  private FragmentThenRulesBinding(ConstraintLayout rootView, ImageButton btnCategoryCancel,
      ImageButton btnExcludeCancel, MaterialButton btnNext, Group categoryGroup, ChipGroup chipGroup,
      Group excludeGroup, ImageFilterView imgCategory, NestedScrollView scrollView, Space space1,
      Space space2, Toolbar toolbar, TextView tvCategoryLab, TextView tvCategoryName,
      TextView tvExcludeHint, TextView tvExcludeLab, TextView tvExcludeLab2, TextView tvExcludeValue,
      TextView tvSelectCategory, TextView tvSelectExclude, TextView tvSelectTag, TextView tvTagLab,
      View vCategoryBg, View vCategorySelectedBg, View vExcludeBg, View vTagBg) {
    this.rootView = rootView;
    this.btnCategoryCancel = btnCategoryCancel;
    this.btnExcludeCancel = btnExcludeCancel;
    this.btnNext = btnNext;
    this.categoryGroup = categoryGroup;
    this.chipGroup = chipGroup;
    this.excludeGroup = excludeGroup;
    this.imgCategory = imgCategory;
    this.scrollView = scrollView;
    this.space1 = space1;
    this.space2 = space2;
    this.toolbar = toolbar;
    this.tvCategoryLab = tvCategoryLab;
    this.tvCategoryName = tvCategoryName;
    this.tvExcludeHint = tvExcludeHint;
    this.tvExcludeLab = tvExcludeLab;
    this.tvExcludeLab2 = tvExcludeLab2;
    this.tvExcludeValue = tvExcludeValue;
    this.tvSelectCategory = tvSelectCategory;
    this.tvSelectExclude = tvSelectExclude;
    this.tvSelectTag = tvSelectTag;
    this.tvTagLab = tvTagLab;
    this.vCategoryBg = vCategoryBg;
    this.vCategorySelectedBg = vCategorySelectedBg;
    this.vExcludeBg = vExcludeBg;
    this.vTagBg = vTagBg;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to turn the root's layout attributes into
   * layout params, so the view that later adds this root decides them.
   */
  public static FragmentThenRulesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, lets the inflater build the root's layout params; it must be non-null
   * whenever attachToParent is true, because addView is called on it.
   */
  public static FragmentThenRulesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; attaching is done by hand below, and bind receives the same root either way.
    View root = inflater.inflate(R.layout.fragment_then_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds this layout's ids, for example a root inflated elsewhere,
   * but the final cast still requires the view itself to be a ConstraintLayout.
   */
  public static FragmentThenRulesBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path. id
    // is assigned before each lookup, so after a break it still holds the failing id. Lookups run
    // in field order, so if both btnNext and tvTagLab are absent, only btnNext is reported.
    missingId: {
      id = R.id.btnCategoryCancel;
      // findChildViewById searches below rootView rather than rootView itself, and returns null
      // when the id is absent, which is what the check below relies on.
      ImageButton btnCategoryCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCategoryCancel == null) {
        break missingId;
      }

      id = R.id.btnExcludeCancel;
      ImageButton btnExcludeCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnExcludeCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.categoryGroup;
      Group categoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryGroup == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.excludeGroup;
      Group excludeGroup = ViewBindings.findChildViewById(rootView, id);
      if (excludeGroup == null) {
        break missingId;
      }

      id = R.id.imgCategory;
      ImageFilterView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCategoryLab;
      TextView tvCategoryLab = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLab == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvExcludeHint;
      TextView tvExcludeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeHint == null) {
        break missingId;
      }

      id = R.id.tvExcludeLab;
      TextView tvExcludeLab = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeLab == null) {
        break missingId;
      }

      id = R.id.tvExcludeLab2;
      TextView tvExcludeLab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeLab2 == null) {
        break missingId;
      }

      id = R.id.tvExcludeValue;
      TextView tvExcludeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeValue == null) {
        break missingId;
      }

      id = R.id.tvSelectCategory;
      TextView tvSelectCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCategory == null) {
        break missingId;
      }

      id = R.id.tvSelectExclude;
      TextView tvSelectExclude = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectExclude == null) {
        break missingId;
      }

      id = R.id.tvSelectTag;
      TextView tvSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTag == null) {
        break missingId;
      }

      id = R.id.tvTagLab;
      TextView tvTagLab = ViewBindings.findChildViewById(rootView, id);
      if (tvTagLab == null) {
        break missingId;
      }

      id = R.id.vCategoryBg;
      View vCategoryBg = ViewBindings.findChildViewById(rootView, id);
      if (vCategoryBg == null) {
        break missingId;
      }

      id = R.id.vCategorySelectedBg;
      View vCategorySelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (vCategorySelectedBg == null) {
        break missingId;
      }

      id = R.id.vExcludeBg;
      View vExcludeBg = ViewBindings.findChildViewById(rootView, id);
      if (vExcludeBg == null) {
        break missingId;
      }

      id = R.id.vTagBg;
      View vTagBg = ViewBindings.findChildViewById(rootView, id);
      if (vTagBg == null) {
        break missingId;
      }

      // Reached only when all 25 lookups found a view, so every argument is non-null; the cast
      // throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentThenRulesBinding((ConstraintLayout) rootView, btnCategoryCancel,
          btnExcludeCancel, btnNext, categoryGroup, chipGroup, excludeGroup, imgCategory,
          scrollView, space1, space2, toolbar, tvCategoryLab, tvCategoryName, tvExcludeHint,
          tvExcludeLab, tvExcludeLab2, tvExcludeValue, tvSelectCategory, tvSelectExclude,
          tvSelectTag, tvTagLab, vCategoryBg, vCategorySelectedBg, vExcludeBg, vTagBg);
    }
    // Turns the numeric id into its full resource name, so the message names the absent view; a
    // layout lacking tvTagLab would be reported with a name ending in id/tvTagLab.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is used, so callers get no compile-time prompt to handle a
    // layout that lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
