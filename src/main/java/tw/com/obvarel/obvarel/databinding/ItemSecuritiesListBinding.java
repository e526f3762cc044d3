/*
 * Binds the item_securities_list layout: a Guideline and three TextViews, next to the
 * ConstraintLayout root. inflate builds the view tree and delegates to bind. bind resolves the
 * four ids one by one and either returns a fully populated binding or throws for the first id it
 * cannot find.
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

public final class ItemSecuritiesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvValue;

  /**
   * Private constructor that only stores the views bind has already found.
   */
  private ItemSecuritiesListBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glStart,
      @NonNull TextView tvName, @NonNull TextView tvSection, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.glStart = glStart;
    this.tvName = tvName;
    this.tvSection = tvSection;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecuritiesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecuritiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns this layout's root; attaching, if requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.item_securities_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecuritiesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Guideline is looked up like any other view, so the layout must still contain it or
      // bind throws for glStart before the text views are checked.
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

      id = R.id.tvSection;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemSecuritiesListBinding((ConstraintLayout) rootView, glStart, tvName, tvSection,
          tvValue);
    }
    // The id here is whichever lookup broke out of the block, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
