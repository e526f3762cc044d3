/*
 * Wraps the item_account_logo layout, a ConstraintLayout root with eight required children: a
 * nested ConstraintLayout, an ImageView, a FloatingActionButton, three TextViews and two views
 * typed only as View. Inflation routes through bind, which looks the children up in declaration
 * order. bind returns a fully populated instance when all eight are present and otherwise throws
 * at the first absent one. Nothing is mutable after construction.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tw.com.obvarel.obvarel.R;

public final class ItemAccountLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBank;

  @NonNull
  public final ImageView itemAccountReviewMerchantLogo;

  @NonNull
  public final FloatingActionButton ivAccountStatus;

  /**
   * Typed as plain View, so the lookup accepts any view class carrying this id. Callers get no
   * subclass methods without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvAccountStatus;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvIID;

  @NonNull
  public final View vDot;

  /**
   * Reachable only through bind, which passes views already checked for null.
   */
  private ItemAccountLogoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBank, @NonNull ImageView itemAccountReviewMerchantLogo,
      @NonNull FloatingActionButton ivAccountStatus, @NonNull View space,
      @NonNull TextView tvAccountStatus, @NonNull TextView tvBankName, @NonNull TextView tvIID,
      @NonNull View vDot) {
    this.rootView = rootView;
    this.clBank = clBank;
    this.itemAccountReviewMerchantLogo = itemAccountReviewMerchantLogo;
    this.ivAccountStatus = ivAccountStatus;
    this.space = space;
    this.tvAccountStatus = tvAccountStatus;
    this.tvBankName = tvBankName;
    this.tvIID = tvIID;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachment off, so the result is unattached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, even when requested, and the addView below attaches instead.
    // This way bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_account_logo, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountLogoBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup assigns id first and breaks out on null, so after the block id identifies the
    // failed view. If clBank and the logo ImageView are found but ivAccountStatus is missing,
    // execution jumps past the return with id equal to R.id.ivAccountStatus.
    missingId: {
      id = R.id.clBank;
      ConstraintLayout clBank = ViewBindings.findChildViewById(rootView, id);
      if (clBank == null) {
        break missingId;
      }

      id = R.id.itemAccountReviewMerchantLogo;
      ImageView itemAccountReviewMerchantLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountReviewMerchantLogo == null) {
        break missingId;
      }

      id = R.id.ivAccountStatus;
      FloatingActionButton ivAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountStatus == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvAccountStatus;
      TextView tvAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountStatus == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvIID;
      TextView tvIID = ViewBindings.findChildViewById(rootView, id);
      if (tvIID == null) {
        break missingId;
      }

      id = R.id.vDot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout throws a ClassCastException if the layout's top
      // element is another type.
      return new ItemAccountLogoBinding((ConstraintLayout) rootView, clBank,
          itemAccountReviewMerchantLogo, ivAccountStatus, space, tvAccountStatus, tvBankName,
          tvIID, vDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
