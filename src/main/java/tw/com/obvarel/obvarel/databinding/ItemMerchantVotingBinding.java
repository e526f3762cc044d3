/*
 * Binds item_merchant_voting, whose root view is itself the voteCard MaterialCardView. No child
 * lookups are done, so getRoot() and voteCard return the same object.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemMerchantVotingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same reference as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final MaterialCardView voteCard;

  private ItemMerchantVotingBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView voteCard) {
    this.rootView = rootView;
    this.voteCard = voteCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerchantVotingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMerchantVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_merchant_voting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerchantVotingBinding bind(@NonNull View rootView) {
    // Checked explicitly because a cast of null succeeds. Without this check, a binding with null
    // fields would be returned instead of failing here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialCardView throws ClassCastException here.
    MaterialCardView voteCard = (MaterialCardView) rootView;

    return new ItemMerchantVotingBinding((MaterialCardView) rootView, voteCard);
  }
}
