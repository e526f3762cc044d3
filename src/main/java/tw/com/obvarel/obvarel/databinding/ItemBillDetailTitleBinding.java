/*
 * Holds typed references to the views of the item_bill_detail_title layout: a ConstraintLayout
 * root, two plain Views (margin and shadow) and one TextView (tvName). Callers get an instance
 * from either inflate overload, which builds the layout and hands it to bind, or call bind
 * directly on a view that already has this layout. bind looks up each child by id in a fixed order
 * and fails on the first one it cannot find, so every field of a returned instance is non-null.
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

public final class ItemBillDetailTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View margin;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvName;

  private ItemBillDetailTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View margin, @NonNull View shadow, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.margin = margin;
    this.shadow = shadow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout params without
    // adding the view yet. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_bill_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillDetailTitleBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemBillDetailTitleBinding((ConstraintLayout) rootView, margin, shadow, tvName);
    }
    // Reached only through a break, and id still holds the id that found nothing. For example, a
    // layout lacking shadow stops here with R.id.shadow, so the message names shadow and tvName is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
