/*
 * Wraps the item_account_setting_active layout and binds a TextInputEditText, a Spinner and a
 * TextInputLayout under a ConstraintLayout root. Inflation goes through bind, which requires all
 * three views before it constructs anything. Instances only hold the references, and reading or
 * writing the views' contents is left to callers.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

public final class ItemAccountSettingActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etNoticeNumber;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextInputLayout tilNoticeNumber;

  /**
   * Private, and bind is the only caller, passing only non-null views.
   */
  private ItemAccountSettingActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etNoticeNumber, @NonNull Spinner spinner,
      @NonNull TextInputLayout tilNoticeNumber) {
    this.rootView = rootView;
    this.etNoticeNumber = etNoticeNumber;
    this.spinner = spinner;
    this.tilNoticeNumber = tilNoticeNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSettingActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSettingActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate, because attaching there would make inflate
    // return the parent instead of the layout root that bind needs. addView does the attaching
    // below.
    View root = inflater.inflate(R.layout.item_account_setting_active, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSettingActiveBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run etNoticeNumber, then spinner, then tilNoticeNumber. If the spinner is absent, id
    // is R.id.spinner when the block is left, and that name appears in the message.
    missingId: {
      id = R.id.etNoticeNumber;
      TextInputEditText etNoticeNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNoticeNumber == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tilNoticeNumber;
      TextInputLayout tilNoticeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilNoticeNumber == null) {
        break missingId;
      }

      return new ItemAccountSettingActiveBinding((ConstraintLayout) rootView, etNoticeNumber,
          spinner, tilNoticeNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
