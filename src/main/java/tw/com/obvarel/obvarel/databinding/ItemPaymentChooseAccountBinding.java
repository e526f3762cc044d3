/*
 * Binds the item_payment_choose_account layout, a LinearLayout holding a MaterialButton, two
 * TextInputLayouts and their edit fields. One of the edit fields is the project's
 * DrawableClickableTextInputEditText. Either inflate overload produces the view tree and passes it
 * to bind. bind resolves the five children by id and returns a binding only when all are found;
 * otherwise it throws with the missing id's resource name.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.data.adaptation.DrawableClickableTextInputEditText;

public final class ItemPaymentChooseAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btAsset;

  @NonNull
  public final TextInputEditText etBankAccount;

  /**
   * This field is typed as the project's own edit text subclass. The assignment in bind fails with
   * ClassCastException if the view with this id in the layout is not of that class.
   */
  @NonNull
  public final DrawableClickableTextInputEditText etBankCode;

  @NonNull
  public final TextInputLayout tilBankAccount;

  @NonNull
  public final TextInputLayout tilBankCode;

  private ItemPaymentChooseAccountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btAsset, @NonNull TextInputEditText etBankAccount,
      @NonNull DrawableClickableTextInputEditText etBankCode,
      @NonNull TextInputLayout tilBankAccount, @NonNull TextInputLayout tilBankCode) {
    this.rootView = rootView;
    this.btAsset = btAsset;
    this.etBankAccount = etBankAccount;
    this.etBankCode = etBankCode;
    this.tilBankAccount = tilBankAccount;
    this.tilBankCode = tilBankCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentChooseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentChooseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the returned view is the layout root. When
    // attachToParent is true it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_payment_choose_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentChooseAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, and the first null breaks out with that id reported. With
    // btAsset present and etBankAccount absent, the message names etBankAccount and the remaining
    // three views are not checked.
    missingId: {
      id = R.id.btAsset;
      MaterialButton btAsset = ViewBindings.findChildViewById(rootView, id);
      if (btAsset == null) {
        break missingId;
      }

      id = R.id.etBankAccount;
      TextInputEditText etBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (etBankAccount == null) {
        break missingId;
      }

      id = R.id.etBankCode;
      DrawableClickableTextInputEditText etBankCode = ViewBindings.findChildViewById(rootView, id);
      if (etBankCode == null) {
        break missingId;
      }

      id = R.id.tilBankAccount;
      TextInputLayout tilBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tilBankAccount == null) {
        break missingId;
      }

      id = R.id.tilBankCode;
      TextInputLayout tilBankCode = ViewBindings.findChildViewById(rootView, id);
      if (tilBankCode == null) {
        break missingId;
      }

      return new ItemPaymentChooseAccountBinding((LinearLayout) rootView, btAsset, etBankAccount,
          etBankCode, tilBankAccount, tilBankCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
