/*
 * Provides typed access to the six views of the fragment_redemption layout under a
 * ConstraintLayout root: an input field, an action button, two text views, and start and end
 * guidelines. inflate creates the views and forwards the root to bind. bind looks every id up once
 * and fails with a NullPointerException naming the first one absent, so callers either get all six
 * fields set or no binding at all.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tw.com.obvarel.obvarel.R;

public final class FragmentRedemptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRedemption;

  @NonNull
  public final TextInputEditText edInput;

  /**
   * Guidelines carry ids in the layout, so they are bound just like the visible views and their
   * positions can be reached through these fields.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNotice;

  private FragmentRedemptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRedemption, @NonNull TextInputEditText edInput, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull TextView tvDescription, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.btnRedemption = btnRedemption;
    this.edInput = edInput;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.tvDescription = tvDescription;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false instead of attachToParent makes the inflater return the layout's own root,
    // which is what bind expects. addView below then performs the attachment and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_redemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedemptionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnRedemption;
      Button btnRedemption = ViewBindings.findChildViewById(rootView, id);
      if (btnRedemption == null) {
        break missingId;
      }

      id = R.id.edInput;
      // findChildViewById returns whatever view carries the id. A widget under this id that is not
      // a TextInputEditText fails with ClassCastException rather than the missing-view error.
      TextInputEditText edInput = ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // Only reached after all six checks pass; the root cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentRedemptionBinding((ConstraintLayout) rootView, btnRedemption, edInput,
          glEnd, glStart, tvDescription, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
