/*
 * Wraps the item_assets_group layout, a ConstraintLayout root with two TextViews, in one object
 * with typed fields. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each child by id and creates the object only when every child is present, so an existing
 * instance never holds a null view.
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

public final class ItemAssetsGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGroupLab;

  @NonNull
  public final TextView tvGroupTotal;

  /**
   * Private, so bind is the only caller, and it calls only after both lookups returned a view.
   */
  private ItemAssetsGroupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGroupLab,
      @NonNull TextView tvGroupTotal) {
    this.rootView = rootView;
    this.tvGroupLab = tvGroupLab;
    this.tvGroupTotal = tvGroupTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so the root takes its layout params
   * from parent but is not added yet. addView then attaches it, which dereferences parent, so a
   * true flag needs a non-null parent.
   */
  @NonNull
  public static ItemAssetsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_assets_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetsGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tvGroupLab;
      TextView tvGroupLab = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLab == null) {
        break missingId;
      }

      id = R.id.tvGroupTotal;
      TextView tvGroupTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTotal == null) {
        break missingId;
      }

      return new ItemAssetsGroupBinding((ConstraintLayout) rootView, tvGroupLab, tvGroupTotal);
    }
    // Example: if tvGroupLab is found and tvGroupTotal is not, id still holds R.id.tvGroupTotal
    // here, so the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
