/*
 * Binds the six views of the item_total_bind_account layout, two Guidelines, two ImageViews and
 * two TextViews, to typed fields. inflate turns the layout into a view tree and passes its root to
 * bind. bind looks each child up by id in a fixed order and throws at the first one it cannot
 * find. A returned binding therefore always has all six fields set, including the Guidelines,
 * which take part in the layout's constraints.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemTotalBindAccountBinding implements ViewBinding {
  /**
   * Private root view; getRoot returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvIID;

  @NonNull
  public final TextView tvName;

  private ItemTotalBindAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull ImageView ivCheck, @NonNull ImageView ivLogo,
      @NonNull TextView tvIID, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivCheck = ivCheck;
    this.ivLogo = ivLogo;
    this.tvIID = tvIID;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTotalBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTotalBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout parameters; attaching is done
    // separately below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_total_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTotalBindAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in field order from glEnd to tvName, with id set before each one. If several
    // views are absent only the first is reported; e.g. with both glEnd and tvName missing, the
    // message names glEnd.
    missingId: {
      // The Guidelines are looked up like any other child, so a layout without them fails to bind.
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

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvIID;
      TextView tvIID = ViewBindings.findChildViewById(rootView, id);
      if (tvIID == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Each argument has passed its null check by this point; the cast of rootView throws if the
      // root is not a ConstraintLayout.
      return new ItemTotalBindAccountBinding((ConstraintLayout) rootView, glEnd, glStart, ivCheck,
          ivLogo, tvIID, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
