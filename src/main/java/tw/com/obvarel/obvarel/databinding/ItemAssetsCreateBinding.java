/*
 * Binds a layout whose only view is a MaterialButton, so the root and btnCreateAccount are the
 * same object and bind performs no child lookup.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class ItemAssetsCreateBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton btnCreateAccount;

  private ItemAssetsCreateBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton btnCreateAccount) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetsCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the button to parent only when requested, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_assets_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetsCreateBinding bind(@NonNull View rootView) {
    // No child lookup would fail first here, so null is checked directly; a null rootView throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Reuses the root as the button; the cast throws ClassCastException if the root is not a
    // MaterialButton.
    MaterialButton btnCreateAccount = (MaterialButton) rootView;

    return new ItemAssetsCreateBinding((MaterialButton) rootView, btnCreateAccount);
  }
}
