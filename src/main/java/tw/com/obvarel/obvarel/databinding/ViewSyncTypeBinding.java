/*
 * Wraps the sync-type card so callers reach its check image, two text views and button as typed
 * fields instead of repeated lookups. Both inflate overloads build the layout and end in bind,
 * which can also wrap a tree built elsewhere and fails with the missing ID's resource name. The
 * root card is exposed twice, through getRoot and as cardBankSync, and both are the same object.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ViewSyncTypeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same instance as rootView, because bind casts the root itself instead of searching for a
   * child, so changes made through this field change the root.
   */
  @NonNull
  public final MaterialCardView cardBankSync;

  @NonNull
  public final ShapeableImageView imgCheck;

  @NonNull
  public final MaterialTextView info;

  @NonNull
  public final MaterialButton title;

  @NonNull
  public final MaterialTextView tvMerchantSyncStatus;

  private ViewSyncTypeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardBankSync, @NonNull ShapeableImageView imgCheck,
      @NonNull MaterialTextView info, @NonNull MaterialButton title,
      @NonNull MaterialTextView tvMerchantSyncStatus) {
    this.rootView = rootView;
    this.cardBankSync = cardBankSync;
    this.imgCheck = imgCheck;
    this.info = info;
    this.title = title;
    this.tvMerchantSyncStatus = tvMerchantSyncStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSyncTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies layout params, then adds the
   * view by hand when attachToParent is true; that case needs a non-null parent, and the view is
   * already attached when bind runs and may throw.
   */
  @NonNull
  public static ViewSyncTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sync_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSyncTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException rather than the missing-ID error.
      MaterialCardView cardBankSync = (MaterialCardView) rootView;

      id = R.id.imgCheck;
      ShapeableImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.info;
      MaterialTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialButton title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvMerchantSyncStatus;
      MaterialTextView tvMerchantSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantSyncStatus == null) {
        break missingId;
      }

      return new ViewSyncTypeBinding((MaterialCardView) rootView, cardBankSync, imgCheck, info,
          title, tvMerchantSyncStatus);
    }
    // id still holds the lookup that returned null; if imgCheck and info were found but title was
    // not, id is R.id.title and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
