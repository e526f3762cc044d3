/*
 * Binds the item_type_section layout's two TextViews and two plain Views to typed fields. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up spacing,
 * tvSubTitle, tvTitle and vMark in that order. It either returns a binding with every field set or
 * throws a NullPointerException naming the first view it could not find.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemTypeSectionBinding implements ViewBinding {
  /**
   * Private root; reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts any widget under this id.
   */
  @NonNull
  public final View spacing;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMark;

  private ItemTypeSectionBinding(@NonNull ConstraintLayout rootView, @NonNull View spacing,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vMark) {
    this.rootView = rootView;
    this.spacing = spacing;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vMark = vMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the section view comes back unattached and its layout parameters are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does it when asked, and requires parent
    // to be non-null in that case.
    View root = inflater.inflate(R.layout.item_type_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is set before each lookup, so after a break it names the missing child; e.g. a layout
    // lacking vMark passes the first three checks and reports vMark.
    missingId: {
      id = R.id.spacing;
      View spacing = ViewBindings.findChildViewById(rootView, id);
      if (spacing == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vMark;
      View vMark = ViewBindings.findChildViewById(rootView, id);
      if (vMark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemTypeSectionBinding((ConstraintLayout) rootView, spacing, tvSubTitle, tvTitle,
          vMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
