/*
 * Wraps the item_account_setting_desc layout and binds an android.widget.Switch and two TextViews
 * under a ConstraintLayout root. Both inflate overloads feed the inflated root to bind. bind finds
 * the three children in field order and constructs the instance only when all of them exist.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemAccountSettingDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch syncSwitch;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvETickDesc;

  /**
   * Private, so every instance comes from bind with all three views already verified non-null.
   */
  private ItemAccountSettingDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch syncSwitch, @NonNull TextView tvDesc, @NonNull TextView tvETickDesc) {
    this.rootView = rootView;
    this.syncSwitch = syncSwitch;
    this.tvDesc = tvDesc;
    this.tvETickDesc = tvETickDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSettingDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSettingDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate, because with it inflate would return the parent,
    // not the layout root that bind expects. addView attaches afterwards.
    View root = inflater.inflate(R.layout.item_account_setting_desc, parent, false);
    // parent has to be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSettingDescBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // If syncSwitch is found but tvDesc is not, the block is left with id equal to R.id.tvDesc,
    // and tvETickDesc is never looked up.
    missingId: {
      id = R.id.syncSwitch;
      Switch syncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncSwitch == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvETickDesc;
      TextView tvETickDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvETickDesc == null) {
        break missingId;
      }

      return new ItemAccountSettingDescBinding((ConstraintLayout) rootView, syncSwitch, tvDesc,
          tvETickDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
