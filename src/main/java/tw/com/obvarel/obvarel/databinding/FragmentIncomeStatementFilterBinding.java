/*
 * Maps the fragment_income_statement_filter layout to final fields for its ConstraintLayout root
 * and twelve required children. Either inflate overload builds the tree and passes it to bind, and
 * bind may also be called directly on an existing view. bind finds each child once in a fixed
 * order. It then either builds the binding with all twelve or throws naming the first ID it could
 * not find.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import tw.com.obvarel.obvarel.R;

public final class FragmentIncomeStatementFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnFilter;

  /**
   * One of two ChipGroup fields; usedChipGroup is looked up under its own ID, so the two are
   * separate views even though they share a type.
   */
  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Held separately from radioGroup, so the binding gives direct access to both the group and each
   * of its two buttons.
   */
  @NonNull
  public final AppCompatRadioButton radioAnd;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton radioOr;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final TextView tvTagFilterLab;

  @NonNull
  public final TextView tvUsedTitle;

  @NonNull
  public final ChipGroup usedChipGroup;

  /**
   * Thirteen parameters taken in the same order bind passes them. The two ChipGroups and several
   * TextViews share types, so an order slip would not fail to compile.
   */
  private FragmentIncomeStatementFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton btnFilter,
      @NonNull ChipGroup chipGroup, @NonNull AppCompatRadioButton radioAnd,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton radioOr, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmptyHint, @NonNull TextView tvSelectTitle, @NonNull TextView tvTagFilterLab,
      @NonNull TextView tvUsedTitle, @NonNull ChipGroup usedChipGroup) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnFilter = btnFilter;
    this.chipGroup = chipGroup;
    this.radioAnd = radioAnd;
    this.radioGroup = radioGroup;
    this.radioOr = radioOr;
    this.toolbar = toolbar;
    this.tvEmptyHint = tvEmptyHint;
    this.tvSelectTitle = tvSelectTitle;
    this.tvTagFilterLab = tvTagFilterLab;
    this.tvUsedTitle = tvUsedTitle;
    this.usedChipGroup = usedChipGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeStatementFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout parameters and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeStatementFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_income_statement_filter, parent, false);
    // Adding the root here, not through the inflater, keeps root as the value bound below; the
    // inflater returns the parent instead when it attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeStatementFilterBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one breaks out to the error below.
    int id;
    // Every break from this block carries the ID of the lookup that just failed; reaching the end
    // returns a complete binding.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.radioAnd;
      // findChildViewById searches all descendants of rootView, so this button is found even when
      // nested inside radioGroup.
      AppCompatRadioButton radioAnd = ViewBindings.findChildViewById(rootView, id);
      if (radioAnd == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioOr;
      // If radioAnd is present but radioOr is absent, the block is left with id equal to
      // R.id.radioOr, and the message names that ID alone.
      AppCompatRadioButton radioOr = ViewBindings.findChildViewById(rootView, id);
      if (radioOr == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyHint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tvSelectTitle;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.tvTagFilterLab;
      TextView tvTagFilterLab = ViewBindings.findChildViewById(rootView, id);
      if (tvTagFilterLab == null) {
        break missingId;
      }

      id = R.id.tvUsedTitle;
      TextView tvUsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedTitle == null) {
        break missingId;
      }

      id = R.id.usedChipGroup;
      ChipGroup usedChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (usedChipGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve lookups pass, so a wrong root
      // type surfaces as ClassCastException, not as the missing-view error.
      return new FragmentIncomeStatementFilterBinding((ConstraintLayout) rootView, appbar, btnFilter,
          chipGroup, radioAnd, radioGroup, radioOr, toolbar, tvEmptyHint, tvSelectTitle,
          tvTagFilterLab, tvUsedTitle, usedChipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind uncaught, so callers receive no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
