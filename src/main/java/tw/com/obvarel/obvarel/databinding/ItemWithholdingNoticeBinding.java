/*
 * Wraps item_withholding_notice, a ConstraintLayout with a divider view and three text views, as
 * typed fields. bind looks the four children up by id in the order dividerUp, tvDesc,
 * tvNoticeDown, tvNoticeUp and constructs the object only after all are found. Both inflate
 * overloads create the tree from the layout resource and finish in bind, so the same required-view
 * checks apply to either route.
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

public final class ItemWithholdingNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only base View methods are reachable without a cast.
   */
  @NonNull
  public final View dividerUp;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNoticeDown;

  @NonNull
  public final TextView tvNoticeUp;

  private ItemWithholdingNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerUp, @NonNull TextView tvDesc, @NonNull TextView tvNoticeDown,
      @NonNull TextView tvNoticeUp) {
    this.rootView = rootView;
    this.dividerUp = dividerUp;
    this.tvDesc = tvDesc;
    this.tvNoticeDown = tvNoticeDown;
    this.tvNoticeUp = tvNoticeUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithholdingNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container LayoutParams and its layout_ attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithholdingNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so root is always this layout's
    // root; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_withholding_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithholdingNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.dividerUp;
      View dividerUp = ViewBindings.findChildViewById(rootView, id);
      if (dividerUp == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNoticeDown;
      TextView tvNoticeDown = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeDown == null) {
        break missingId;
      }

      id = R.id.tvNoticeUp;
      TextView tvNoticeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeUp == null) {
        break missingId;
      }

      return new ItemWithholdingNoticeBinding((ConstraintLayout) rootView, dividerUp, tvDesc,
          tvNoticeDown, tvNoticeUp);
    }
    // If tvNoticeDown were missing, dividerUp and tvDesc would have been found, tvNoticeUp would
    // never be looked up, and the message would name id/tvNoticeDown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
