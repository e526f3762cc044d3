/*
 * Gives typed access to the nine children of the item_transaction_v3 layout: a Barrier and eight
 * TextViews under a ConstraintLayout root. The inflate overloads create the view tree from the
 * layout and pass its root to bind. bind fetches each child by id in a fixed order, so every field
 * of a returned binding is set. If a child is absent, bind throws a NullPointerException naming
 * the first missing one, and no binding is returned.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemTransactionV3Binding implements ViewBinding {
  /**
   * Private; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Included in the binding, so the layout must contain a view with id barrier2 for bind to
   * succeed.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvOtherInfo;

  @NonNull
  public final TextView tvSummary;

  private ItemTransactionV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier2, @NonNull TextView tvAmount, @NonNull TextView tvAssetName,
      @NonNull TextView tvBank, @NonNull TextView tvCategory, @NonNull TextView tvDay,
      @NonNull TextView tvMonth, @NonNull TextView tvOtherInfo, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.tvAmount = tvAmount;
    this.tvAssetName = tvAssetName;
    this.tvBank = tvBank;
    this.tvCategory = tvCategory;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvOtherInfo = tvOtherInfo;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent and no attaching; the caller is expected to add getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to generate the root's layout parameters; attaching is left to the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_transaction_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionV3Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups go from barrier2 through tvSummary, and each one first stores its id. A break
    // therefore leaves id on the first child that was not found; e.g. if tvDay and tvMonth are
    // both missing, only tvDay is reported, because the block exits before tvMonth is looked up.
    missingId: {
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAssetName;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvOtherInfo;
      TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws if the root is not a
      // ConstraintLayout.
      return new ItemTransactionV3Binding((ConstraintLayout) rootView, barrier2, tvAmount,
          tvAssetName, tvBank, tvCategory, tvDay, tvMonth, tvOtherInfo, tvSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the stored id into its full name, such as package:id/tvDay, for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
