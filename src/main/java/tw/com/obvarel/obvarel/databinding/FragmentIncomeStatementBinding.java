/*
 * Maps the fragment_income_statement layout, rooted in a CoordinatorLayout, to final fields for
 * its 24 required child views. The inflate overloads create the tree and pass it to bind. bind
 * looks up the children in a fixed order and leaves the labeled block at the first absent one,
 * throwing with that ID's resource name; otherwise it hands all of them to the private
 * constructor. Besides ordinary widgets, the fields include ConstraintLayout helpers (three
 * Guidelines and a Group). Five children are typed only as View, so those five IDs may belong to
 * any view class.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.DisableSwipeViewPager;

/**
 * Each field is final and assigned once, so it keeps referring to the view found at bind time for
 * the binding's whole life.
 */
public final class FragmentIncomeStatementBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * bgTabLayout, divide, vExpense and vIncome.
   */
  @NonNull
  public final View bgSelected;

  @NonNull
  public final View bgTabLayout;

  @NonNull
  public final ImageButton btnSummaryCancel;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final RecyclerView dateRcv;

  @NonNull
  public final View divide;

  @NonNull
  public final FloatingActionButton fabEdit;

  /**
   * Guideline is a ConstraintLayout helper, yet bind still requires it to exist under this ID like
   * any visible child.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Group is a ConstraintLayout helper that refers to other views by ID. Here it is only a
   * reference, and bind does no check on which views it lists.
   */
  @NonNull
  public final Group summaryFilterGroup;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvExpense;

  @NonNull
  public final TextView tvExpenseLab;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvIncomeLab;

  @NonNull
  public final TextView tvSummaryFilter;

  @NonNull
  public final View vExpense;

  @NonNull
  public final View vIncome;

  /**
   * DisableSwipeViewPager is this app's own class from ui.custom. bind assigns the found view to
   * that type, so the layout must use exactly that class or a subclass.
   */
  @NonNull
  public final DisableSwipeViewPager viewPager;

  /**
   * Private constructor with 25 parameters that must line up with bind's call in order. Many share
   * a type, so a swapped pair of View or TextView arguments would still compile.
   */
  private FragmentIncomeStatementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull View bgSelected, @NonNull View bgTabLayout,
      @NonNull ImageButton btnSummaryCancel, @NonNull ChipGroup chipGroup,
      @NonNull ConstraintLayout clLayout, @NonNull RecyclerView dateRcv, @NonNull View divide,
      @NonNull FloatingActionButton fabEdit, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull HorizontalScrollView scrollView, @NonNull Group summaryFilterGroup,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvExpense,
      @NonNull TextView tvExpenseLab, @NonNull TextView tvIncome, @NonNull TextView tvIncomeLab,
      @NonNull TextView tvSummaryFilter, @NonNull View vExpense, @NonNull View vIncome,
      @NonNull DisableSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bgSelected = bgSelected;
    this.bgTabLayout = bgTabLayout;
    this.btnSummaryCancel = btnSummaryCancel;
    this.chipGroup = chipGroup;
    this.clLayout = clLayout;
    this.dateRcv = dateRcv;
    this.divide = divide;
    this.fabEdit = fabEdit;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.scrollView = scrollView;
    this.summaryFilterGroup = summaryFilterGroup;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvExpense = tvExpense;
    this.tvExpenseLab = tvExpenseLab;
    this.tvIncome = tvIncome;
    this.tvIncomeLab = tvIncomeLab;
    this.tvSummaryFilter = tvSummaryFilter;
    this.vExpense = vExpense;
    this.vIncome = vIncome;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout parameters declared on the root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, and the inflater uses parent only for layout parameters.
    // The explicit addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_income_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeStatementBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one breaks out to the error below.
    int id;
    // A completed pass returns inside this block. Any break skips the return and reaches the error
    // code, with id holding the failed lookup's ID.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Lookups stop at the first failure. A layout missing both bgSelected and divide reports
      // only bgSelected, because it is checked earlier.
      id = R.id.bgSelected;
      View bgSelected = ViewBindings.findChildViewById(rootView, id);
      if (bgSelected == null) {
        break missingId;
      }

      id = R.id.bgTabLayout;
      View bgTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgTabLayout == null) {
        break missingId;
      }

      id = R.id.btnSummaryCancel;
      ImageButton btnSummaryCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryCancel == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.clLayout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.dateRcv;
      RecyclerView dateRcv = ViewBindings.findChildViewById(rootView, id);
      if (dateRcv == null) {
        break missingId;
      }

      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.fabEdit;
      FloatingActionButton fabEdit = ViewBindings.findChildViewById(rootView, id);
      if (fabEdit == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      // findChildViewById searches every descendant of rootView but not rootView itself. The
      // guidelines can therefore sit inside a nested container such as clLayout.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.summaryFilterGroup;
      Group summaryFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (summaryFilterGroup == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.tvIncome;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tvIncomeLab;
      TextView tvIncomeLab = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeLab == null) {
        break missingId;
      }

      id = R.id.tvSummaryFilter;
      TextView tvSummaryFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryFilter == null) {
        break missingId;
      }

      id = R.id.vExpense;
      View vExpense = ViewBindings.findChildViewById(rootView, id);
      if (vExpense == null) {
        break missingId;
      }

      id = R.id.vIncome;
      View vIncome = ViewBindings.findChildViewById(rootView, id);
      if (vIncome == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Last lookup in the chain; if it succeeds, every local above is non-null and the
      // constructor call follows.
      DisableSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout throws ClassCastException when the layout's top view
      // is of another class, after all child lookups have already succeeded.
      return new FragmentIncomeStatementBinding((CoordinatorLayout) rootView, appbar, bgSelected,
          bgTabLayout, btnSummaryCancel, chipGroup, clLayout, dateRcv, divide, fabEdit,
          guidelineCenter, guidelineLeft, guidelineRight, scrollView, summaryFilterGroup, tabLayout,
          toolbar, tvExpense, tvExpenseLab, tvIncome, tvIncomeLab, tvSummaryFilter, vExpense,
          vIncome, viewPager);
    }
    // getResourceName returns the full package:type/entry form of the ID, such as a name ending in
    // id/viewPager when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
