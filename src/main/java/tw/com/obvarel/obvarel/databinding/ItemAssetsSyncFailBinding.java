/*
 * Wraps item_assets_sync_fail, a MaterialCardView root holding three TextViews and a plain View
 * named vForeground. Both inflate overloads build the tree and send it through bind. bind resolves
 * the four ids in order and creates the object only when every one is present, so fields are never
 * null after construction.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemAssetsSyncFailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSyncFailLab;

  @NonNull
  public final TextView tvSyncFailMsg;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vForeground;

  /**
   * Called only by bind, after all four lookups succeeded.
   */
  private ItemAssetsSyncFailBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvDescription, @NonNull TextView tvSyncFailLab,
      @NonNull TextView tvSyncFailMsg, @NonNull View vForeground) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvSyncFailLab = tvSyncFailLab;
    this.tvSyncFailMsg = tvSyncFailMsg;
    this.vForeground = vForeground;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetsSyncFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent only through the explicit addView, never by the inflater, and only
   * when attachToParent is true.
   */
  @NonNull
  public static ItemAssetsSyncFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_assets_sync_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetsSyncFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookup order is tvDescription, tvSyncFailLab, tvSyncFailMsg, vForeground. A null result
    // jumps straight past the constructor call.
    missingId: {
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSyncFailLab;
      TextView tvSyncFailLab = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncFailLab == null) {
        break missingId;
      }

      id = R.id.tvSyncFailMsg;
      TextView tvSyncFailMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncFailMsg == null) {
        break missingId;
      }

      id = R.id.vForeground;
      View vForeground = ViewBindings.findChildViewById(rootView, id);
      if (vForeground == null) {
        break missingId;
      }

      return new ItemAssetsSyncFailBinding((MaterialCardView) rootView, tvDescription,
          tvSyncFailLab, tvSyncFailMsg, vForeground);
    }
    // Example: if only vForeground is missing, the three text lookups succeed, id ends as
    // R.id.vForeground, and that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
