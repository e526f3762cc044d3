/*
 * Holds typed references to the two text views of the item_add_bank_security layout, under a
 * ConstraintLayout root. inflate builds the tree from the layout and passes its root to bind. bind
 * requires both text views before it creates the binding.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemAddBankSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDescOne;

  @NonNull
  public final TextView tvSecurity;

  private ItemAddBankSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDescOne, @NonNull TextView tvSecurity) {
    this.rootView = rootView;
    this.tvDescOne = tvDescOne;
    this.tvSecurity = tvSecurity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddBankSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddBankSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching, if requested, is
    // done below with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_bank_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddBankSecurityBinding bind(@NonNull View rootView) {
    // Breaks out to the error with the id of the first missing view.
    int id;
    // tvDescOne is looked up first, then tvSecurity. If both are missing, only tvDescOne is named
    // in the error, since the block stops at the first failed lookup.
    missingId: {
      id = R.id.tvDescOne;
      TextView tvDescOne = ViewBindings.findChildViewById(rootView, id);
      if (tvDescOne == null) {
        break missingId;
      }

      id = R.id.tvSecurity;
      TextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ItemAddBankSecurityBinding((ConstraintLayout) rootView, tvDescOne, tvSecurity);
    }
    // getResourceName turns the id left from the failed step into the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
