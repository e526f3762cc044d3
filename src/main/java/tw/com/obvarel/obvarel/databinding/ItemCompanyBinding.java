/*
 * Binds the company item layout, whose ConstraintLayout root is exposed twice, once through
 * getRoot and once as bankCL, alongside two Guidelines and a TextView. bind resolves glEnd,
 * glStart and tvName by id and throws on the first missing one; inflate leads into the same bind.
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

import tw.com.obvarel.obvarel.R;

public final class ItemCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns the root itself here rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout bankCL;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView tvName;

  private ItemCompanyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bankCL,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bankCL = bankCL;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root, not found by lookup, so it can never be the missing view. A root that
      // is not a ConstraintLayout throws ClassCastException here, before any id is checked.
      ConstraintLayout bankCL = (ConstraintLayout) rootView;

      id = R.id.glEnd;
      // Guidelines are found like any other child, so the layout must give both guidelines these
      // ids even though they draw nothing.
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCompanyBinding((ConstraintLayout) rootView, bankCL, glEnd, glStart, tvName);
    }
    // id is always set at this point, because every break comes after an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
