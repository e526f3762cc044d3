/*
 * Gives typed access to a ConstraintLayout layout with a MaterialButton, an image, two text views
 * and a plain view. Both inflate overloads build the tree and pass its root to bind. bind finds
 * the five children in the order btnComplete, imgSuccess, tvSuccessContext, tvSuccessInfo,
 * vSuccessBg, then either builds the holder or throws naming the first one absent. The class holds
 * references only; texts, images and listeners come from callers.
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

public final class ViewLinkBankSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnComplete;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView tvSuccessContext;

  @NonNull
  public final TextView tvSuccessInfo;

  /**
   * Declared as a plain View, so only View members such as background and visibility are reachable
   * through it.
   */
  @NonNull
  public final View vSuccessBg;

  /**
   * Private: bind is the only caller, and it passes all five views already found.
   */
  private ViewLinkBankSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnComplete, @NonNull ImageView imgSuccess,
      @NonNull TextView tvSuccessContext, @NonNull TextView tvSuccessInfo,
      @NonNull View vSuccessBg) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.imgSuccess = imgSuccess;
    this.tvSuccessContext = tvSuccessContext;
    this.tvSuccessInfo = tvSuccessInfo;
    this.vSuccessBg = vSuccessBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLinkBankSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLinkBankSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, so
    // bind gets the view it expects. The parent only supplies layout params, and addView attaches
    // the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_link_bank_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLinkBankSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id tracks the view being searched. If vSuccessBg alone is missing, the first four lookups
    // succeed, the block is left at the fifth, and the message names ...:id/vSuccessBg.
    missingId: {
      id = R.id.btnComplete;
      MaterialButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.imgSuccess;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.tvSuccessContext;
      TextView tvSuccessContext = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessContext == null) {
        break missingId;
      }

      id = R.id.tvSuccessInfo;
      TextView tvSuccessInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessInfo == null) {
        break missingId;
      }

      id = R.id.vSuccessBg;
      View vSuccessBg = ViewBindings.findChildViewById(rootView, id);
      if (vSuccessBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewLinkBankSuccessBinding((ConstraintLayout) rootView, btnComplete, imgSuccess,
          tvSuccessContext, tvSuccessInfo, vSuccessBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
