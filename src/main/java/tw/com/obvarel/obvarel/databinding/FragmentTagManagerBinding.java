/*
 * Binds the six views of the fragment_tag_manager layout to final fields: a ChipGroup, a
 * NestedScrollView, two Toolbars and two text views. bind searches below the given root for each
 * id in turn and constructs the binding only when all are found; otherwise it throws, naming the
 * first missing id. Both inflate overloads end in bind.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import tw.com.obvarel.obvarel.R;

public final class FragmentTagManagerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ChipGroup chipGroup;

  public final NestedScrollView scrollView;

  /**
   * A second Toolbar alongside toolbar, bound from R.id.selectedActionMode; the two are separate
   * views with separate ids.
   */
  public final Toolbar selectedActionMode;

  public final Toolbar toolbar;

  public final TextView tvEmptyLab;

  public final TextView tvTagTitle;

  private FragmentTagManagerBinding(ConstraintLayout rootView,
      ChipGroup chipGroup, NestedScrollView scrollView,
      Toolbar selectedActionMode, Toolbar toolbar, TextView tvEmptyLab,
      TextView tvTagTitle) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.scrollView = scrollView;
    this.selectedActionMode = selectedActionMode;
    this.toolbar = toolbar;
    this.tvEmptyLab = tvEmptyLab;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentTagManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does it when attachToParent is true, which needs a
   * non-null parent.
   */
  public static FragmentTagManagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tag_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTagManagerBinding bind(View rootView) {
    int id;
    // Lookups run in the order chipGroup, scrollView, selectedActionMode, toolbar, tvEmptyLab,
    // tvTagTitle. On the first null, control jumps past the return with id holding that view's id.
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The cast requires a NestedScrollView under this id; a plain ScrollView is not a subclass
      // and would throw ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectedActionMode;
      Toolbar selectedActionMode = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (selectedActionMode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyLab;
      TextView tvEmptyLab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyLab == null) {
        break missingId;
      }

      id = R.id.tvTagTitle;
      TextView tvTagTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentTagManagerBinding((ConstraintLayout) rootView, chipGroup, scrollView,
          selectedActionMode, toolbar, tvEmptyLab, tvTagTitle);
    }
    // For example, if the layout lacks tvEmptyLab, id equals R.id.tvEmptyLab here, and the message
    // ends with that id's resource name, ending in id/tvEmptyLab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
