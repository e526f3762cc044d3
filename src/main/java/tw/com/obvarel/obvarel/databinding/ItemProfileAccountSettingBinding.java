/*
 * Binds the item_profile_account_setting layout, whose root is a MaterialCardView, to typed
 * references for its inner ConstraintLayout, a divider and five text views. inflate creates the
 * view tree and hands it to bind. bind looks up each child by ID in a fixed order and builds the
 * binding only when all seven are present; otherwise it throws. Callers read the public fields for
 * the child views and getRoot for the card.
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

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemProfileAccountSettingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout cvLayout;

  /**
   * Declared as plain View, so any widget type carrying the divider ID is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvDeviceManager;

  @NonNull
  public final TextView tvProfileInfo;

  @NonNull
  public final TextView tvProfileResetPwd;

  @NonNull
  public final TextView tvProfileSecuritySetting;

  @NonNull
  public final TextView tvTitle;

  private ItemProfileAccountSettingBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout cvLayout, @NonNull View divider,
      @NonNull TextView tvDeviceManager, @NonNull TextView tvProfileInfo,
      @NonNull TextView tvProfileResetPwd, @NonNull TextView tvProfileSecuritySetting,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvLayout = cvLayout;
    this.divider = divider;
    this.tvDeviceManager = tvDeviceManager;
    this.tvProfileInfo = tvProfileInfo;
    this.tvProfileResetPwd = tvProfileResetPwd;
    this.tvProfileSecuritySetting = tvProfileSecuritySetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated layout's own root rather than parent.
    // Attaching below keeps bind working on the card whatever the flag.
    View root = inflater.inflate(R.layout.item_profile_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAccountSettingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The seven lookups run in declaration order and stop at the first one that returns null. If
    // both tvProfileInfo and tvTitle are missing, only tvProfileInfo is named in the exception.
    missingId: {
      id = R.id.cvLayout;
      ConstraintLayout cvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvDeviceManager;
      TextView tvDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManager == null) {
        break missingId;
      }

      id = R.id.tvProfileInfo;
      TextView tvProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileInfo == null) {
        break missingId;
      }

      id = R.id.tvProfileResetPwd;
      TextView tvProfileResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileResetPwd == null) {
        break missingId;
      }

      id = R.id.tvProfileSecuritySetting;
      TextView tvProfileSecuritySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSecuritySetting == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the bound
      // root is not a MaterialCardView.
      return new ItemProfileAccountSettingBinding((MaterialCardView) rootView, cvLayout, divider,
          tvDeviceManager, tvProfileInfo, tvProfileResetPwd, tvProfileSecuritySetting, tvTitle);
    }
    // id still holds the ID that failed, so getResourceName yields its full name, for example one
    // of the form package:id/tvDeviceManager, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
