/*
 * Binds the views of the fragment_selected_tags layout to typed fields, so callers reach them
 * without their own lookups. Callers get an instance from inflate, which builds the layout and
 * then calls bind, or from bind on a view tree they already have. The private constructor is
 * called only after every lookup in bind succeeds, so each public field is non-null once an
 * instance exists. All fields are final and set once.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import tw.com.obvarel.obvarel.R;

public final class FragmentSelectedTagsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to CoordinatorLayout
   * so callers need no cast.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbar;

  public final ChipGroup chipGroup;

  public final ExtendedFloatingActionButton fab;

  public final Toolbar toolbar;

  public final TextView tvEmptyHint;

  public final TextView tvSelectTitle;

  public final TextView tvUsedTitle;

  public final ChipGroup usedChipGroup;

  private FragmentSelectedTagsBinding(CoordinatorLayout rootView,
      AppBarLayout appbar, ChipGroup chipGroup,
      ExtendedFloatingActionButton fab, Toolbar toolbar,
      TextView tvEmptyHint, TextView tvSelectTitle,
      TextView tvUsedTitle, ChipGroup usedChipGroup) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chipGroup = chipGroup;
    this.fab = fab;
    this.toolbar = toolbar;
    this.tvEmptyHint = tvEmptyHint;
    this.tvSelectTitle = tvSelectTitle;
    this.tvUsedTitle = tvUsedTitle;
    this.usedChipGroup = usedChipGroup;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument inflate with no parent, so the root's layout attributes do not become
   * layout params and the root stays detached.
   */
  public static FragmentSelectedTagsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false so it can build the root's layout
   * params; attaching is then done here with addView. Passing attachToParent true with a null
   * parent throws at addView.
   */
  public static FragmentSelectedTagsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_selected_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSelectedTagsBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break out of the labeled block it names
    // the first view that was not found.
    int id;
    // Each null lookup breaks out of this block, and falling out of it means a view is missing;
    // reaching the return means all eight were found. Lookups run in field order, so if both
    // appbar and fab are absent only appbar is reported.
    missingId: {
      id = R.id.appbar;
      // The cast expects an AppBarLayout under this id; a view of another type throws
      // ClassCastException instead of the missing-view error.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyHint;
      TextView tvEmptyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tvSelectTitle;
      TextView tvSelectTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.tvUsedTitle;
      TextView tvUsedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsedTitle == null) {
        break missingId;
      }

      id = R.id.usedChipGroup;
      ChipGroup usedChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (usedChipGroup == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout, so a tree whose root is another layout type fails
      // here even after every child was found.
      return new FragmentSelectedTagsBinding((CoordinatorLayout) rootView, appbar, chipGroup, fab,
          toolbar, tvEmptyHint, tvSelectTitle, tvUsedTitle, usedChipGroup);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
