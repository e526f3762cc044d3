/*
 * Binds the views of the fragment_split_transaction layout to final fields, including the
 * ConstraintLayout helpers barrier and guideline, a nested ConstraintLayout and a RecyclerView.
 * bind looks up all eight ids in turn beneath the given root and builds an instance only when each
 * one resolves. The first failed lookup ends the search and is reported by resource name. Both
 * inflate overloads finish by calling bind.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class FragmentSplitTransactionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are layout helper views, but they are looked up and required like the
   * rest, so removing either from the layout makes bind throw.
   */
  public final Barrier barrier;

  /**
   * A ConstraintLayout found below the root and held separately from rootView.
   */
  public final ConstraintLayout clOrigin;

  public final Guideline guideline;

  /**
   * Bound from the resource id item_split_group_splitted; the field name is its camel-case form,
   * so the two must change together.
   */
  public final TextView itemSplitGroupSplitted;

  public final RecyclerView rcv;

  public final TextView tvCategory;

  public final TextView tvOriginAmount;

  public final TextView tvOriginDescription;

  private FragmentSplitTransactionBinding(ConstraintLayout rootView,
      Barrier barrier, ConstraintLayout clOrigin, Guideline guideline,
      TextView itemSplitGroupSplitted, RecyclerView rcv,
      TextView tvCategory, TextView tvOriginAmount,
      TextView tvOriginDescription) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clOrigin = clOrigin;
    this.guideline = guideline;
    this.itemSplitGroupSplitted = itemSplitGroupSplitted;
    this.rcv = rcv;
    this.tvCategory = tvCategory;
    this.tvOriginAmount = tvOriginAmount;
    this.tvOriginDescription = tvOriginDescription;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSplitTransactionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only to build layout params and never attaches; addView does
   * that, which throws if attachToParent is true and parent is null.
   */
  public static FragmentSplitTransactionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_split_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSplitTransactionBinding bind(View rootView) {
    int id;
    // Eight lookups run in fixed order. On the first null, control leaves this block with id
    // holding the missing view's id and falls through to the throw below.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.clOrigin;
      ConstraintLayout clOrigin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOrigin == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // This id uses underscores, unlike its neighbours, so searching the layout for the field
      // name will not find it.
      id = R.id.item_split_group_splitted;
      TextView itemSplitGroupSplitted = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSplitGroupSplitted == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvOriginAmount;
      TextView tvOriginAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginAmount == null) {
        break missingId;
      }

      id = R.id.tvOriginDescription;
      TextView tvOriginDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginDescription == null) {
        break missingId;
      }

      // Reached only with all eight views found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentSplitTransactionBinding((ConstraintLayout) rootView, barrier, clOrigin,
          guideline, itemSplitGroupSplitted, rcv, tvCategory, tvOriginAmount, tvOriginDescription);
    }
    // Resolves the failing id to its resource name, so the message names the view instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
