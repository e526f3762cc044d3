/*
 * Wraps the item_account_setting_active_detail layout and holds a TextInputEditText and a
 * TextInputLayout found under its ConstraintLayout root. Every creation path ends in bind, which
 * checks that both children exist before building the instance.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

public final class ItemAccountSettingActiveDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText edtDate;

  @NonNull
  public final TextInputLayout tilContainer;

  /**
   * Called only from bind after both lookups succeeded, so neither field is ever null.
   */
  private ItemAccountSettingActiveDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText edtDate, @NonNull TextInputLayout tilContainer) {
    this.rootView = rootView;
    this.edtDate = edtDate;
    this.tilContainer = tilContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSettingActiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSettingActiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. The optional attach then
    // happens through addView on parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.item_account_setting_active_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSettingActiveDetailBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // edtDate is looked up before tilContainer, so when both are missing the message names
    // edtDate.
    missingId: {
      id = R.id.edtDate;
      TextInputEditText edtDate = ViewBindings.findChildViewById(rootView, id);
      if (edtDate == null) {
        break missingId;
      }

      id = R.id.tilContainer;
      TextInputLayout tilContainer = ViewBindings.findChildViewById(rootView, id);
      if (tilContainer == null) {
        break missingId;
      }

      return new ItemAccountSettingActiveDetailBinding((ConstraintLayout) rootView, edtDate,
          tilContainer);
    }
    // Resolves the failing id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
