/*
 * Gives typed access to a ConstraintLayout layout with a MaterialButton, an image and two text
 * views. Both inflate overloads build the views and hand the root to bind. bind resolves the
 * children in the order btnFailedBack, imgFail, tvFailContent, tvFailTitle and throws on the first
 * one absent. The holder keeps references only, so click handling and texts are set by callers.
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

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class ViewLinkBankFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class attaches no click listener to the button, so callers wire up any action.
   */
  @NonNull
  public final MaterialButton btnFailedBack;

  @NonNull
  public final ImageView imgFail;

  @NonNull
  public final TextView tvFailContent;

  @NonNull
  public final TextView tvFailTitle;

  /**
   * Private: only bind creates instances, and only after all four views have been found.
   */
  private ViewLinkBankFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFailedBack, @NonNull ImageView imgFail,
      @NonNull TextView tvFailContent, @NonNull TextView tvFailTitle) {
    this.rootView = rootView;
    this.btnFailedBack = btnFailedBack;
    this.imgFail = imgFail;
    this.tvFailContent = tvFailContent;
    this.tvFailTitle = tvFailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLinkBankFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLinkBankFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself rather than the parent, so
    // bind receives the right view. When attachToParent is true, addView does the attaching and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_link_bank_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLinkBankFailedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnFailedBack;
      MaterialButton btnFailedBack = ViewBindings.findChildViewById(rootView, id);
      if (btnFailedBack == null) {
        break missingId;
      }

      id = R.id.imgFail;
      ImageView imgFail = ViewBindings.findChildViewById(rootView, id);
      if (imgFail == null) {
        break missingId;
      }

      id = R.id.tvFailContent;
      TextView tvFailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFailContent == null) {
        break missingId;
      }

      id = R.id.tvFailTitle;
      TextView tvFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTitle == null) {
        break missingId;
      }

      return new ViewLinkBankFailedBinding((ConstraintLayout) rootView, btnFailedBack, imgFail,
          tvFailContent, tvFailTitle);
    }
    // getResourceName returns package:type/entry, so a missing image is reported as
    // ...:id/imgFail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
