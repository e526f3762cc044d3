/*
 * Binds R.layout.custom_notice_action, a ConstraintLayout holding a TextView badge and an
 * ImageView icon. bind looks up badge first, then ivIcon, and the first one missing is named in
 * the thrown NullPointerException. Both inflate overloads end in bind, so every binding they
 * return holds two non-null views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class CustomNoticeActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView, so the badge content is set as text rather than as an image.
   */
  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView ivIcon;

  private CustomNoticeActionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.badge = badge;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNoticeActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNoticeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root rather than parent; attaching is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_notice_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNoticeActionBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the one not found.
    int id;
    // If badge exists but ivIcon does not, the block breaks with id set to R.id.ivIcon and the
    // message ends in id/ivIcon.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException.
      return new CustomNoticeActionBinding((ConstraintLayout) rootView, badge, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
