/*
 * Binds the asset detail screen: a FrameLayout root with an add button, a deposit icon, a
 * transaction list, a toolbar and three text views for account number, amount and title. bind
 * resolves the seven child ids one by one in field order and builds the binding only after every
 * one is found, so a partly filled binding is never created. The first missing id in that order is
 * the one the NullPointerException reports, and later ids are not checked.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.fragment_asset_detail: the asset header in the bank colours, its transactions
 * and the add button shown for cash assets.
 */
public final class FragmentAssetDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ImageView ivDeposit;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccNum;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes only views it has found and checked
   * for null.
   */
  private FragmentAssetDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull ImageView ivDeposit, @NonNull RecyclerView rcv,
      @NonNull Toolbar toolbar, @NonNull TextView tvAccNum, @NonNull TextView tvMoney,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.ivDeposit = ivDeposit;
    this.rcv = rcv;
    this.toolbar = toolbar;
    this.tvAccNum = tvAccNum;
    this.tvMoney = tvMoney;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attach set to false so that layout parameters come from parent while adding the root
    // stays under this method's control. attachToParent set to true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.fragment_asset_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search. If only tvMoney is absent, the five lookups from fabAdd to
    // tvAccNum succeed, then id becomes R.id.tvMoney, its lookup returns null and the block
    // breaks, so tvTitle is never searched.
    missingId: {
      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.ivDeposit;
      ImageView ivDeposit = ViewBindings.findChildViewById(rootView, id);
      if (ivDeposit == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAccNum;
      TextView tvAccNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAccNum == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout assumes the layout's root type and throws a ClassCastException if
      // the root differs.
      return new FragmentAssetDetailBinding((FrameLayout) rootView, fabAdd, ivDeposit, rcv, toolbar,
          tvAccNum, tvMoney, tvTitle);
    }
    // Converts the id left over from the failed step into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
