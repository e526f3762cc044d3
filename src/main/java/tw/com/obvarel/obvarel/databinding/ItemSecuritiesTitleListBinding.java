/*
 * Binds the item_securities_title_list layout: two plain Views and a title TextView, held next to
 * the ConstraintLayout root. inflate creates the layout and passes the root to bind. bind finds
 * the three children in the order margin, shadow, tvTitle, and throws a NullPointerException
 * naming the first one missing.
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

public final class ItemSecuritiesTitleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View margin;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvTitle;

  private ItemSecuritiesTitleListBinding(@NonNull ConstraintLayout rootView, @NonNull View margin,
      @NonNull View shadow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.margin = margin;
    this.shadow = shadow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecuritiesTitleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecuritiesTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the flag is honoured by the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_securities_title_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecuritiesTitleListBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup leaves id set to the id that failed, which the code after the block
    // reports.
    missingId: {
      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all three children are non-null; the cast requires a ConstraintLayout
      // root.
      return new ItemSecuritiesTitleListBinding((ConstraintLayout) rootView, margin, shadow,
          tvTitle);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
