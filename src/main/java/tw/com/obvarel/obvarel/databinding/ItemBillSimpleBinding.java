/*
 * Holds the views of the item_bill_simple layout under a ConstraintLayout root: a Material
 * TextInputEditText, two Guidelines and three TextViews. inflate creates the layout, attaches it
 * to parent only when asked, and returns the result of bind. bind resolves edtSim, glEnd, glStart,
 * tvAlphabetTran, tvDescSim and tvNameSim in that order and raises NullPointerException at the
 * first absent id, so every field of a returned binding is set.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tw.com.obvarel.obvarel.R;

public final class ItemBillSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only editable view in this binding. It is typed as the Material text field, so bind fails
   * with ClassCastException if the view with this id is of another class.
   */
  @NonNull
  public final TextInputEditText edtSim;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView tvAlphabetTran;

  @NonNull
  public final TextView tvDescSim;

  @NonNull
  public final TextView tvNameSim;

  private ItemBillSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText edtSim, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull TextView tvAlphabetTran, @NonNull TextView tvDescSim,
      @NonNull TextView tvNameSim) {
    this.rootView = rootView;
    this.edtSim = edtSim;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.tvAlphabetTran = tvAlphabetTran;
    this.tvDescSim = tvDescSim;
    this.tvNameSim = tvNameSim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached view; the caller decides where to add getRoot.
   */
  @NonNull
  public static ItemBillSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params, while attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.item_bill_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edtSim;
      // findChildViewById looks only below rootView, not at rootView itself, so edtSim must be a
      // descendant of the root.
      TextInputEditText edtSim = ViewBindings.findChildViewById(rootView, id);
      if (edtSim == null) {
        break missingId;
      }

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

      id = R.id.tvAlphabetTran;
      TextView tvAlphabetTran = ViewBindings.findChildViewById(rootView, id);
      if (tvAlphabetTran == null) {
        break missingId;
      }

      id = R.id.tvDescSim;
      TextView tvDescSim = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSim == null) {
        break missingId;
      }

      id = R.id.tvNameSim;
      TextView tvNameSim = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSim == null) {
        break missingId;
      }

      return new ItemBillSimpleBinding((ConstraintLayout) rootView, edtSim, glEnd, glStart,
          tvAlphabetTran, tvDescSim, tvNameSim);
    }
    // Suppose a layout lacks tvAlphabetTran. bind finds the first three views, breaks on the
    // fourth, and reports the full resource name of tvAlphabetTran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
