/*
 * Binds a tag row in which an add chip and a chip group sit beside an icon, a spacer, a label and
 * an underline under a ConstraintLayout root. inflate creates the tree and delegates to bind,
 * which resolves six IDs in order and jumps to one error path at the first missing one. If none is
 * missing, it builds the binding with the root cast to ConstraintLayout.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import tw.com.obvarel.obvarel.R;

public final class ViewTransactionDetailTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by its own ID, apart from chipGroup, so it is found wherever it sits below the root,
   * whether or not it is inside the group.
   */
  @NonNull
  public final Chip chipAdd;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvLab;

  @NonNull
  public final View vUnderline;

  private ViewTransactionDetailTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipAdd, @NonNull ChipGroup chipGroup, @NonNull ImageView imgIcon,
      @NonNull Space space, @NonNull TextView tvLab, @NonNull View vUnderline) {
    this.rootView = rootView;
    this.chipAdd = chipAdd;
    this.chipGroup = chipGroup;
    this.imgIcon = imgIcon;
    this.space = space;
    this.tvLab = tvLab;
    this.vUnderline = vUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view is unattached.
   */
  @NonNull
  public static ViewTransactionDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransactionDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transaction_detail_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransactionDetailTagBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The assignment cast enforces Chip and ChipGroup; a different widget under these IDs throws
      // ClassCastException instead of the missing-ID error.
      id = R.id.chipAdd;
      Chip chipAdd = ViewBindings.findChildViewById(rootView, id);
      if (chipAdd == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvLab;
      TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      id = R.id.vUnderline;
      View vUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline == null) {
        break missingId;
      }

      return new ViewTransactionDetailTagBinding((ConstraintLayout) rootView, chipAdd, chipGroup,
          imgIcon, space, tvLab, vUnderline);
    }
    // After a break, id is the last one assigned: for example R.id.imgIcon if chipAdd and
    // chipGroup resolved and imgIcon did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
