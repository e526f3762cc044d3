/*
 * Binds the choice-account sub-item layout, exposing a checkbox, two TextViews and a
 * CustomCircularBankView under a ConstraintLayout root. inflate creates the view tree and passes
 * its root to bind. bind fetches the four children in field order and only then calls the private
 * constructor, so callers holding an instance can use every field without null checks.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomCircularBankView;

public final class ItemChoiceAccountSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox subCheckbox;

  @NonNull
  public final TextView tvAssetAccount;

  @NonNull
  public final TextView tvAssetName;

  /**
   * Typed as CustomCircularBankView, so the view with id vBank must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomCircularBankView vBank;

  private ItemChoiceAccountSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox subCheckbox, @NonNull TextView tvAssetAccount,
      @NonNull TextView tvAssetName, @NonNull CustomCircularBankView vBank) {
    this.rootView = rootView;
    this.subCheckbox = subCheckbox;
    this.tvAssetAccount = tvAssetAccount;
    this.tvAssetName = tvAssetName;
    this.vBank = vBank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceAccountSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceAccountSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choice_account_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceAccountSubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.subCheckbox;
      // The assignment casts the found view to AppCompatCheckBox. A view of another type under
      // this id therefore throws ClassCastException instead of reaching the missing-id path.
      AppCompatCheckBox subCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (subCheckbox == null) {
        break missingId;
      }

      id = R.id.tvAssetAccount;
      TextView tvAssetAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetAccount == null) {
        break missingId;
      }

      id = R.id.tvAssetName;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.vBank;
      CustomCircularBankView vBank = ViewBindings.findChildViewById(rootView, id);
      if (vBank == null) {
        break missingId;
      }

      return new ItemChoiceAccountSubBinding((ConstraintLayout) rootView, subCheckbox,
          tvAssetAccount, tvAssetName, vBank);
    }
    // Runs only after a break. id was set just before the failed lookup, so the name matches the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
