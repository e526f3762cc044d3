/*
 * Wraps the item_account_account_review layout and gives typed access to its root ConstraintLayout
 * and twelve child views. Both inflate methods inflate that layout and pass the root to bind. bind
 * finds each child by id under the root and only then calls the private constructor, so every
 * instance holds a complete set of views. Callers may also call bind directly on a root they
 * inflated themselves. Fields are final and set once, and getRoot returns the same root that bind
 * received.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomCircularBankView;

public final class ItemAccountAccountReviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the incoming view to ConstraintLayout, so
   * a layout with another top-level type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null by construction, because bind throws before it reaches the
   * constructor if any lookup returns null.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final Guideline glDivider;

  @NonNull
  public final ImageButton imgSync;

  @NonNull
  public final ImageView ivAssetWarning;

  @NonNull
  public final CustomCircularBankView ivType;

  @NonNull
  public final LinearLayout llAccountMenu;

  @NonNull
  public final ProgressBar pgBar;

  @NonNull
  public final TextView tvAssetId;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvAssetStatus;

  @NonNull
  public final AppCompatTextView tvMoney;

  /**
   * Private so that instances come only from bind, which has already checked each argument. The
   * constructor stores the references without checks of its own.
   */
  private ItemAccountAccountReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout clAccount,
      @NonNull Guideline glDivider, @NonNull ImageButton imgSync,
      @NonNull ImageView ivAssetWarning, @NonNull CustomCircularBankView ivType,
      @NonNull LinearLayout llAccountMenu, @NonNull ProgressBar pgBar,
      @NonNull TextView tvAssetId, @NonNull TextView tvAssetName, @NonNull TextView tvAssetStatus,
      @NonNull AppCompatTextView tvMoney) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clAccount = clAccount;
    this.glDivider = glDivider;
    this.imgSync = imgSync;
    this.ivAssetWarning = ivAssetWarning;
    this.ivType = ivType;
    this.llAccountMenu = llAccountMenu;
    this.pgBar = pgBar;
    this.tvAssetId = tvAssetId;
    this.tvAssetName = tvAssetName;
    this.tvAssetStatus = tvAssetStatus;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the inflated root gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemAccountAccountReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountAccountReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, even when the caller asks to attach, because
    // LayoutInflater.inflate returns the parent rather than the inflated view when it attaches,
    // and bind needs the layout's own root. The parent is still passed so the root's layout params
    // are generated for it.
    View root = inflater.inflate(R.layout.item_account_account_review, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountAccountReviewBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block, skips the return and falls through to the throw.
    // Since id is set right before each lookup, it holds the id of the view that was not found: if
    // cardView is found but clAccount is not, id is R.id.clAccount at the throw.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clAccount;
      ConstraintLayout clAccount = ViewBindings.findChildViewById(rootView, id);
      if (clAccount == null) {
        break missingId;
      }

      id = R.id.glDivider;
      Guideline glDivider = ViewBindings.findChildViewById(rootView, id);
      if (glDivider == null) {
        break missingId;
      }

      id = R.id.imgSync;
      ImageButton imgSync = ViewBindings.findChildViewById(rootView, id);
      if (imgSync == null) {
        break missingId;
      }

      id = R.id.ivAssetWarning;
      ImageView ivAssetWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetWarning == null) {
        break missingId;
      }

      id = R.id.ivType;
      CustomCircularBankView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.llAccountMenu;
      LinearLayout llAccountMenu = ViewBindings.findChildViewById(rootView, id);
      if (llAccountMenu == null) {
        break missingId;
      }

      id = R.id.pgBar;
      ProgressBar pgBar = ViewBindings.findChildViewById(rootView, id);
      if (pgBar == null) {
        break missingId;
      }

      id = R.id.tvAssetId;
      TextView tvAssetId = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetId == null) {
        break missingId;
      }

      id = R.id.tvAssetName;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.tvAssetStatus;
      TextView tvAssetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetStatus == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      AppCompatTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, in the order the fields are declared.
      return new ItemAccountAccountReviewBinding((ConstraintLayout) rootView, cardView, clAccount,
          glDivider, imgSync, ivAssetWarning, ivType, llAccountMenu, pgBar, tvAssetId, tvAssetName,
          tvAssetStatus, tvMoney);
    }
    // getResourceName turns the integer id into its full name in the form package:id/entry, so the
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
