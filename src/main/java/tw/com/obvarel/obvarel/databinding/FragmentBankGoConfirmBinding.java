/*
 * Binds a confirmation layout under a ConstraintLayout root. It holds a go-to button, an inner
 * ConstraintLayout container, a divider, start and end guidelines, two images and four text views
 * for bank name, description, hint and notice. The inflate overloads create the tree and hand it
 * to bind. Bind resolves all eleven children in a fixed order and constructs the binding only when
 * every one is found; the first missing id ends it with an exception.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class FragmentBankGoConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoTo;

  /**
   * A nested ConstraintLayout inside the root; its children, such as the confirm-data image, are
   * found by searching from the root, not from this container.
   */
  @NonNull
  public final ConstraintLayout confirmDataContainer;

  @NonNull
  public final View divider;

  /**
   * The guidelines are required like any other view, so removing one from the layout makes bind
   * throw even though they draw nothing.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivConfirmData;

  @NonNull
  public final ImageView ivConfirmNotice;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNotice;

  private FragmentBankGoConfirmBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button btnGoTo, @NonNull final ConstraintLayout confirmDataContainer,
      @NonNull final View divider, @NonNull final Guideline glEnd, @NonNull final Guideline glStart,
      @NonNull final ImageView ivConfirmData, @NonNull final ImageView ivConfirmNotice,
      @NonNull final TextView tvBankName, @NonNull final TextView tvDescription,
      @NonNull final TextView tvHint, @NonNull final TextView tvNotice) {
    this.rootView = rootView;
    this.btnGoTo = btnGoTo;
    this.confirmDataContainer = confirmDataContainer;
    this.divider = divider;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivConfirmData = ivConfirmData;
    this.ivConfirmNotice = ivConfirmNotice;
    this.tvBankName = tvBankName;
    this.tvDescription = tvDescription;
    this.tvHint = tvHint;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankGoConfirmBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankGoConfirmBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attach false, inflate returns this layout's root rather than the parent, which bind
    // needs. Attaching is then done explicitly, and that step requires a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_bank_go_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankGoConfirmBinding bind(@NonNull final View rootView) {
    int id;
    // The id variable always names the lookup under way. A break from any step therefore lets the
    // code below report exactly that view.
    missingId: {
      id = R.id.btnGoTo;
      final Button btnGoTo = ViewBindings.findChildViewById(rootView, id);
      if (btnGoTo == null) {
        break missingId;
      }

      id = R.id.confirmDataContainer;
      final ConstraintLayout confirmDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmDataContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.glEnd;
      final Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      final Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      // The two image views are found in this order: ivConfirmData first, then ivConfirmNotice. If
      // both are missing, only ivConfirmData is named.
      id = R.id.ivConfirmData;
      final ImageView ivConfirmData = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmData == null) {
        break missingId;
      }

      id = R.id.ivConfirmNotice;
      final ImageView ivConfirmNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmNotice == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      final TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      final TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHint;
      final TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // This is the eleventh and final lookup; passing it means the constructor below receives no
      // null argument.
      id = R.id.tvNotice;
      final TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; reordering them would assign views
      // to the wrong fields of the same type, such as glEnd and glStart.
      return new FragmentBankGoConfirmBinding((ConstraintLayout) rootView, btnGoTo, confirmDataContainer,
          divider, glEnd, glStart, ivConfirmData, ivConfirmNotice, tvBankName, tvDescription, tvHint,
          tvNotice);
    }
    // Example: with the layout lacking tvHint, id holds R.id.tvHint here. The message becomes
    // "Missing required view with ID: " followed by its package:id/tvHint resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
