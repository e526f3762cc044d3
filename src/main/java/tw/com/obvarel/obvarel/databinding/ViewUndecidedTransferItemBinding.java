/*
 * Gives typed access to a transfer-item row: a ConstraintLayout root holding one guideline and
 * five text views. Both inflate overloads inflate the layout unattached, add it to the parent only
 * when asked, and pass the root to bind. bind looks the children up by id in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ViewUndecidedTransferItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline guideline;

  public final TextView tvAmount;

  public final TextView tvAssetName;

  public final TextView tvBank;

  public final TextView tvDate;

  public final TextView tvSummary;

  private ViewUndecidedTransferItemBinding(ConstraintLayout rootView,
      Guideline guideline, TextView tvAmount, TextView tvAssetName,
      TextView tvBank, TextView tvDate, TextView tvSummary) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvAmount = tvAmount;
    this.tvAssetName = tvAssetName;
    this.tvBank = tvBank;
    this.tvDate = tvDate;
    this.tvSummary = tvSummary;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewUndecidedTransferItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewUndecidedTransferItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the row itself rather than the parent, so
    // bind always receives the row root; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.view_undecided_transfer_item, parent, false);
    // The one-argument overload passes null and false, so it never reaches addView; a true flag
    // with a null parent would throw here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewUndecidedTransferItemBinding bind(View rootView) {
    // Leaves the block as soon as a required child view is missing; id then names it.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAssetName;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewUndecidedTransferItemBinding((ConstraintLayout) rootView, guideline, tvAmount,
          tvAssetName, tvBank, tvDate, tvSummary);
    }
    // Reached only by break, with id holding the failed lookup; if guideline and tvAmount exist
    // but tvAssetName does not, the message names tvAssetName's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
