/*
 * Gives typed access to seven child views of layout item_td_tips, three Guidelines, two ImageViews
 * and two TextViews, under a ConstraintLayout root. inflate creates the tree and passes its root
 * to bind. bind resolves each child by id in field order and throws a NullPointerException naming
 * the first one absent. Otherwise it returns an instance holding all of them.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemTdTipsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Guidelines only position other views, yet they are required, so deleting one from the layout
   * makes bind throw.
   */
  public final Guideline glEnd;

  public final Guideline glStart;

  public final Guideline glTop;

  /**
   * Image and text views come in matching pairs, ivTipOne with tvTipOne and ivTipThree with
   * tvTipThree, and bind requires all four.
   */
  public final ImageView ivTipOne;

  public final ImageView ivTipThree;

  public final TextView tvTipOne;

  public final TextView tvTipThree;

  private ItemTdTipsBinding(final ConstraintLayout rootView, final Guideline glEnd,
      final Guideline glStart, final Guideline glTop, final ImageView ivTipOne,
      final ImageView ivTipThree, final TextView tvTipOne, final TextView tvTipThree) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.glTop = glTop;
    this.ivTipOne = ivTipOne;
    this.ivTipThree = ivTipThree;
    this.tvTipOne = tvTipOne;
    this.tvTipThree = tvTipThree;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; the cast at the return runs only after all seven lookups
   * succeed.
   */
  public static ItemTdTipsBinding bind(final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.glTop;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.ivTipOne;
      ImageView ivTipOne = ViewBindings.findChildViewById(rootView, id);
      if (ivTipOne == null) {
        break missingId;
      }

      id = R.id.ivTipThree;
      ImageView ivTipThree = ViewBindings.findChildViewById(rootView, id);
      if (ivTipThree == null) {
        break missingId;
      }

      id = R.id.tvTipOne;
      TextView tvTipOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTipOne == null) {
        break missingId;
      }

      id = R.id.tvTipThree;
      TextView tvTipThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTipThree == null) {
        break missingId;
      }

      return new ItemTdTipsBinding((ConstraintLayout) rootView, glEnd, glStart, glTop, ivTipOne,
          ivTipThree, tvTipOne, tvTipThree);
    }
    // id keeps the failing lookup; e.g. if glTop is absent, the message names R.id.glTop and the
    // four image and text views are never searched.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemTdTipsBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTdTipsBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of parent, which is what
    // bind needs.
    final View root = inflater.inflate(R.layout.item_td_tips, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
