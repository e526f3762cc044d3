/*
 * Binds a detail row laid out in a ConstraintLayout, exposing a hint button, an icon, a spacer and
 * two text views as typed fields. Inflation leads into bind, which looks for five IDs in a fixed
 * order and throws with the first missing ID's resource name. Only when all five are found is the
 * binding built.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ViewTransactionDetailDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnHint;

  @NonNull
  public final ImageView imgIconOfDefault;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLab;

  private ViewTransactionDetailDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnHint, @NonNull ImageView imgIconOfDefault, @NonNull Space space,
      @NonNull TextView tvInfo, @NonNull TextView tvLab) {
    this.rootView = rootView;
    this.btnHint = btnHint;
    this.imgIconOfDefault = imgIconOfDefault;
    this.space = space;
    this.tvInfo = tvInfo;
    this.tvLab = tvLab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransactionDetailDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the view comes back unattached and the caller must add it; with
   * true, parent must be non-null, since addView is called on it before binding.
   */
  @NonNull
  public static ViewTransactionDetailDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transaction_detail_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransactionDetailDefaultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // A view found under this ID but of another widget class fails with ClassCastException at
      // the assignment, not with the missing-ID error.
      id = R.id.btnHint;
      ImageButton btnHint = ViewBindings.findChildViewById(rootView, id);
      if (btnHint == null) {
        break missingId;
      }

      id = R.id.imgIconOfDefault;
      ImageView imgIconOfDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgIconOfDefault == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvLab;
      TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type surfaces after every
      // ID has been confirmed present.
      return new ViewTransactionDetailDefaultBinding((ConstraintLayout) rootView, btnHint,
          imgIconOfDefault, space, tvInfo, tvLab);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
