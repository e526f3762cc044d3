/*
 * Binds the credit-card banner item: a FrameLayout root, exposed both by getRoot and as card, that
 * contains a child with id banner. bind finds that child and binds it with
 * ViewCreditCardBannerBinding, so the banner field is a nested binding rather than a view. Any
 * exception from that nested bind passes straight out of this one.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemCreditCardBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewCreditCardBannerBinding banner;

  /**
   * The same FrameLayout as rootView, because bind assigns the root to it.
   */
  @NonNull
  public final FrameLayout card;

  private ItemCreditCardBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ViewCreditCardBannerBinding banner, @NonNull FrameLayout card) {
    this.rootView = rootView;
    this.banner = banner;
    this.card = card;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditCardBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_credit_card_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditCardBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Binds the found child as its own layout. This runs before the root cast, so a failure in
      // the nested bind surfaces before a wrong root type is detected.
      ViewCreditCardBannerBinding bindingBanner = ViewCreditCardBannerBinding.bind(banner);

      FrameLayout card = (FrameLayout) rootView;

      return new ItemCreditCardBannerBinding((FrameLayout) rootView, bindingBanner, card);
    }
    // Only the banner id can reach here, since it is the one lookup in this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
