/*
 * Binds the view_add_bank_security layout, a MaterialCardView root with two ImageViews and six
 * TextViews. inflate creates the card, and bind fills every field. cvSecurity comes from the root
 * itself, and the other eight views come from id lookups. Lookups stop at the first missing id,
 * which goes into a NullPointerException message, so a returned binding has no null fields.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

/**
 * View binding for the {@code view_add_bank_security} layout.
 */
@SuppressWarnings("unused")
public final class ViewAddBankSecurityBinding implements ViewBinding {
  /**
   * Same object as cvSecurity, because bind stores the root in both fields.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not found by id, so it cannot be missing; only the eight children below can make bind fail.
   */
  @NonNull
  public final MaterialCardView cvSecurity;

  @NonNull
  public final ImageView ivSecurity256;

  @NonNull
  public final ImageView ivSecurityKey;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private ViewAddBankSecurityBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvSecurity, @NonNull ImageView ivSecurity256,
      @NonNull ImageView ivSecurityKey, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvMore, @NonNull TextView tvTitle, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.cvSecurity = cvSecurity;
    this.ivSecurity256 = ivSecurity256;
    this.ivSecurityKey = ivSecurityKey;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddBankSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddBankSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams. With attachToParent true, addView is called on the
    // parent, so it must be non-null.
    View root = inflater.inflate(R.layout.view_add_bank_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddBankSecurityBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. It is first assigned at the iv_security_256 lookup,
    // before any break can happen.
    int id;
    missingId: {
      // The root card itself is the cvSecurity view.
      MaterialCardView cvSecurity = (MaterialCardView) rootView;

      // Field names drop the underscores of the layout ids, so ivSecurity256 maps to
      // iv_security_256 and tvTitle1 maps to tv_title1.
      id = R.id.iv_security_256;
      ImageView ivSecurity256 = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity256 == null) {
        break missingId;
      }

      id = R.id.iv_security_key;
      ImageView ivSecurityKey = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityKey == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_more;
      // Lookups run images first, then contents, tv_more and the titles. A layout lacking both
      // tv_more and tv_title reports tv_more.
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root and cvSecurity arguments are the same cast of rootView.
      return new ViewAddBankSecurityBinding((MaterialCardView) rootView, cvSecurity, ivSecurity256,
          ivSecurityKey, tvContent1, tvContent2, tvMore, tvTitle, tvTitle1, tvTitle2);
    }
    // The message uses the layout id, so a missing tvTitle2 appears as a name ending in
    // id/tv_title2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
