/*
 * Binds the asset detail item layout, exposing its refresh area, more button, bank images and text
 * views as typed fields. inflate creates the layout and hands the root to bind, which looks up
 * twelve children in a fixed order and throws on the first one that is absent. Only a complete set
 * reaches the private constructor. getRoot returns the same ConstraintLayout that bind was given,
 * cast to that type.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemAssetDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * constRefresh is a ConstraintLayout nested inside the root, so it is a separate container from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout constRefresh;

  @NonNull
  public final AppCompatImageButton ibMore;

  @NonNull
  public final ImageView ivBankBg;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivScrim;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvCheckout;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemAssetDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constRefresh, @NonNull AppCompatImageButton ibMore,
      @NonNull ImageView ivBankBg, @NonNull ImageView ivRefresh, @NonNull ImageView ivScrim,
      @NonNull TextView tvBankName, @NonNull TextView tvCheckout, @NonNull TextView tvDetail,
      @NonNull TextView tvError, @NonNull TextView tvMoney, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constRefresh = constRefresh;
    this.ibMore = ibMore;
    this.ivBankBg = ivBankBg;
    this.ivRefresh = ivRefresh;
    this.ivScrim = ivScrim;
    this.tvBankName = tvBankName;
    this.tvCheckout = tvCheckout;
    this.tvDetail = tvDetail;
    this.tvError = tvError;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no container-specific layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the item root; when
    // attachToParent is set, the next lines add it by hand.
    View root = inflater.inflate(R.layout.item_asset_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it pointing at the
    // first view that was not found. The code after the block uses it to build the error.
    missingId: {
      id = R.id.constRefresh;
      ConstraintLayout constRefresh = ViewBindings.findChildViewById(rootView, id);
      if (constRefresh == null) {
        break missingId;
      }

      id = R.id.ibMore;
      AppCompatImageButton ibMore = ViewBindings.findChildViewById(rootView, id);
      if (ibMore == null) {
        break missingId;
      }

      id = R.id.ivBankBg;
      ImageView ivBankBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBankBg == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivScrim;
      ImageView ivScrim = ViewBindings.findChildViewById(rootView, id);
      if (ivScrim == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      // The layout id is tv_checkout while the field is named tvCheckout, so searching the layout
      // for the field's name will not find this view.
      id = R.id.tv_checkout;
      TextView tvCheckout = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckout == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here, after all the lookups have succeeded.
      return new ItemAssetDetailBinding((ConstraintLayout) rootView, constRefresh, ibMore,
          ivBankBg, ivRefresh, ivScrim, tvBankName, tvCheckout, tvDetail, tvError, tvMoney, tvTime,
          tvTitle);
    }
    // getResourceName turns the failed id into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
