/*
 * Binds an editable detail row: an AppCompatEditText with its icon and label inside a
 * ConstraintLayout root. Both inflate overloads share one path into bind, which checks the three
 * children in order and throws with the name of the first one not found.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ViewTransactionDetailEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtInfo;

  @NonNull
  public final ImageView imgIconOfEdit;

  @NonNull
  public final TextView tvLab;

  /**
   * Private, so instances only come from bind, which reaches this call only after every argument
   * was found.
   */
  private ViewTransactionDetailEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtInfo, @NonNull ImageView imgIconOfEdit,
      @NonNull TextView tvLab) {
    this.rootView = rootView;
    this.edtInfo = edtInfo;
    this.imgIconOfEdit = imgIconOfEdit;
    this.tvLab = tvLab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransactionDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attachToRoot false gives the root layout params that match
   * parent without adding it; the later addView does the attaching when asked.
   */
  @NonNull
  public static ViewTransactionDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transaction_detail_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransactionDetailEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Order matters only for the error: if both edtInfo and tvLab are absent, the message names
      // edtInfo because it is checked first.
      id = R.id.edtInfo;
      AppCompatEditText edtInfo = ViewBindings.findChildViewById(rootView, id);
      if (edtInfo == null) {
        break missingId;
      }

      id = R.id.imgIconOfEdit;
      ImageView imgIconOfEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgIconOfEdit == null) {
        break missingId;
      }

      id = R.id.tvLab;
      TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      return new ViewTransactionDetailEditBinding((ConstraintLayout) rootView, edtInfo,
          imgIconOfEdit, tvLab);
    }
    // Reached only through break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
