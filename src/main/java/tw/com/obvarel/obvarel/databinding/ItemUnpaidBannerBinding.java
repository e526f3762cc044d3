/*
 * Wraps item_unpaid_banner, a FrameLayout whose only required child is the included banner view,
 * exposed as a ViewCreditCardBannerBinding rather than a bare View. inflate builds the view tree
 * and then goes through bind, which finds the child by id, wraps it, and throws if it is missing.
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

public final class ItemUnpaidBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built in bind from the view with id banner, so that view's parts are reached through this
   * nested binding.
   */
  @NonNull
  public final ViewCreditCardBannerBinding banner;

  private ItemUnpaidBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ViewCreditCardBannerBinding banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnpaidBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnpaidBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, and attachToParent true with a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.item_unpaid_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnpaidBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      ViewCreditCardBannerBinding binding_banner = ViewCreditCardBannerBinding.bind(banner);

      // The root must be a FrameLayout for this cast to pass; other root types throw
      // ClassCastException.
      return new ItemUnpaidBannerBinding((FrameLayout) rootView, binding_banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
