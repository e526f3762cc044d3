/*
 * Wraps item_auto_sync_account: a ConstraintLayout root with three MaterialTextViews, a
 * SwitchMaterial and an AppCompatImageView. inflate builds the tree and passes it to bind. bind
 * resolves the five ids in a fixed order and constructs the object only if all are found. A
 * missing child ends the lookup with a NullPointerException naming its id, so a built instance
 * exposes only non-null views.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ItemAutoSyncAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView accountCode;

  /**
   * A view with this id must be a SwitchMaterial or a subclass, since bind assigns the lookup
   * result straight to this type.
   */
  @NonNull
  public final SwitchMaterial accountEnable;

  @NonNull
  public final MaterialTextView accountName;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final MaterialTextView textIcon;

  /**
   * Private, leaving bind as the only path in, with each argument already null-checked.
   */
  private ItemAutoSyncAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView accountCode, @NonNull SwitchMaterial accountEnable,
      @NonNull MaterialTextView accountName, @NonNull AppCompatImageView imageIcon,
      @NonNull MaterialTextView textIcon) {
    this.rootView = rootView;
    this.accountCode = accountCode;
    this.accountEnable = accountEnable;
    this.accountName = accountName;
    this.imageIcon = imageIcon;
    this.textIcon = textIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the root's layout_ attributes then
   * have no parent to resolve against.
   */
  @NonNull
  public static ItemAutoSyncAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view itself; addView does, and only when attachToParent is true,
   * so parent must then be non-null.
   */
  @NonNull
  public static ItemAutoSyncAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auto_sync_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoSyncAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order is accountCode, accountEnable, accountName, imageIcon, textIcon; the first null ends
    // the block and skips the rest.
    missingId: {
      id = R.id.accountCode;
      MaterialTextView accountCode = ViewBindings.findChildViewById(rootView, id);
      if (accountCode == null) {
        break missingId;
      }

      id = R.id.accountEnable;
      SwitchMaterial accountEnable = ViewBindings.findChildViewById(rootView, id);
      if (accountEnable == null) {
        break missingId;
      }

      id = R.id.accountName;
      MaterialTextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.textIcon;
      MaterialTextView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      return new ItemAutoSyncAccountBinding((ConstraintLayout) rootView, accountCode, accountEnable,
          accountName, imageIcon, textIcon);
    }
    // Example: if accountCode and accountEnable resolve but accountName is missing, id holds
    // R.id.accountName and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
