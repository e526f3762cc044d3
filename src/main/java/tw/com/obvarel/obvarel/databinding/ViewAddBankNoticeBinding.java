/*
 * Binds the view_add_bank_notice layout, a MaterialCardView root containing three TextViews.
 * inflate creates the card, and bind resolves the three texts by id. bind returns a binding only
 * when all three are present; otherwise it throws a NullPointerException naming the first one not
 * found.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

/**
 * View binding for the {@code view_add_bank_notice} layout.
 */
@SuppressWarnings("unused")
public final class ViewAddBankNoticeBinding implements ViewBinding {
  /**
   * The card is the root and is taken straight from the argument of bind, not looked up by id.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvBankUrl;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvQnA;

  private ViewAddBankNoticeBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvBankUrl,
      @NonNull TextView tvNotice, @NonNull TextView tvQnA) {
    this.rootView = rootView;
    this.tvBankUrl = tvBankUrl;
    this.tvNotice = tvNotice;
    this.tvQnA = tvQnA;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddBankNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the card without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddBankNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. When attachToParent is true the card is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_add_bank_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddBankNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tvBankUrl, tvNotice, then tvQnA. A break jumps to the throw with id still set to
    // the lookup that failed.
    missingId: {
      id = R.id.tvBankUrl;
      TextView tvBankUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvBankUrl == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvQnA;
      TextView tvQnA = ViewBindings.findChildViewById(rootView, id);
      if (tvQnA == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView.
      return new ViewAddBankNoticeBinding((MaterialCardView) rootView, tvBankUrl, tvNotice, tvQnA);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
