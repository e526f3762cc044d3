/*
 * Wraps item_unpaid_title, a ConstraintLayout header with a Group, an arrow image, two plain Views
 * and three text views, as typed fields. bind checks that all seven children exist under the given
 * root and builds the object only then; the first absent one stops the checks and is named in a
 * NullPointerException. inflate creates the tree from the layout resource and passes it to bind,
 * so the two routes share one set of checks.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemUnpaidTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility or elevation applies to
   * the views it references in the layout, so toggling gShadow affects those views rather than the
   * Group alone.
   */
  @NonNull
  public final Group gShadow;

  @NonNull
  public final ImageView imgArrow;

  /**
   * margin and shadow are bound as plain View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View margin;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvLab;

  @NonNull
  public final TextView tvTotalDes;

  @NonNull
  public final TextView tvTotalPayment;

  private ItemUnpaidTitleBinding(@NonNull ConstraintLayout rootView, @NonNull Group gShadow,
      @NonNull ImageView imgArrow, @NonNull View margin, @NonNull View shadow,
      @NonNull TextView tvLab, @NonNull TextView tvTotalDes, @NonNull TextView tvTotalPayment) {
    this.rootView = rootView;
    this.gShadow = gShadow;
    this.imgArrow = imgArrow;
    this.margin = margin;
    this.shadow = shadow;
    this.tvLab = tvLab;
    this.tvTotalDes = tvTotalDes;
    this.tvTotalPayment = tvTotalPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnpaidTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnpaidTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is always this layout's ConstraintLayout, then attaches
    // it below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_unpaid_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnpaidTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.gShadow;
      Group gShadow = ViewBindings.findChildViewById(rootView, id);
      if (gShadow == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tvLab;
      TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      id = R.id.tvTotalDes;
      TextView tvTotalDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDes == null) {
        break missingId;
      }

      id = R.id.tvTotalPayment;
      TextView tvTotalPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayment == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; otherwise a ClassCastException
      // is thrown here.
      return new ItemUnpaidTitleBinding((ConstraintLayout) rootView, gShadow, imgArrow, margin,
          shadow, tvLab, tvTotalDes, tvTotalPayment);
    }
    // If margin were absent, gShadow and imgArrow would already be found, id would hold
    // R.id.margin, and the message would end in id/margin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
