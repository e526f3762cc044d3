/*
 * Wraps item_auto_sync_account_footer, a ConstraintLayout root holding a MaterialTextView and an
 * AppCompatImageView. inflate creates the view tree and passes it to bind. bind requires both ids
 * to resolve before it builds the object, so both public fields are non-null on any instance. A
 * missing child raises a NullPointerException that names its id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ItemAutoSyncAccountFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView footerTitle;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Private; bind calls it only after footerTitle and icon were both found.
   */
  private ItemAutoSyncAccountFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView footerTitle, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.footerTitle = footerTitle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoSyncAccountFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the root its layout params during inflation. Attachment happens only through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemAutoSyncAccountFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auto_sync_account_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoSyncAccountFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // footerTitle is checked first, then icon. A missing footerTitle exits before icon is looked
    // up.
    missingId: {
      id = R.id.footerTitle;
      MaterialTextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ItemAutoSyncAccountFooterBinding((ConstraintLayout) rootView, footerTitle, icon);
    }
    // Example: a layout with footerTitle but no icon leaves id at R.id.icon, so the thrown message
    // names icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
