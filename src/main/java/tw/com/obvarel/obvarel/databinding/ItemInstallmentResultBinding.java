/*
 * Holds the ten child views of an inflated item_installment_result layout, three plain Views and
 * seven TextViews, inside a ConstraintLayout root. The two inflate overloads create the tree and
 * pass it to bind. bind resolves the ids in field order and throws naming the first one missing;
 * otherwise it hands every view to the private constructor, after which the fields never change.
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

public final class ItemInstallmentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * firstBg, lastBg and middle are typed only as View, so anything beyond View methods on them
   * needs a cast by the caller.
   */
  @NonNull
  public final View firstBg;

  @NonNull
  public final View lastBg;

  @NonNull
  public final View middle;

  @NonNull
  public final TextView tvFirstAmount;

  @NonNull
  public final TextView tvFirstRange;

  @NonNull
  public final TextView tvFirstRate;

  @NonNull
  public final TextView tvLastAmount;

  @NonNull
  public final TextView tvLastRange;

  @NonNull
  public final TextView tvLastRate;

  @NonNull
  public final TextView tvTitle;

  private ItemInstallmentResultBinding(@NonNull ConstraintLayout rootView, @NonNull View firstBg,
      @NonNull View lastBg, @NonNull View middle, @NonNull TextView tvFirstAmount,
      @NonNull TextView tvFirstRange, @NonNull TextView tvFirstRate,
      @NonNull TextView tvLastAmount, @NonNull TextView tvLastRange, @NonNull TextView tvLastRate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.firstBg = firstBg;
    this.lastBg = lastBg;
    this.middle = middle;
    this.tvFirstAmount = tvFirstAmount;
    this.tvFirstRange = tvFirstRange;
    this.tvFirstRate = tvFirstRate;
    this.tvLastAmount = tvLastAmount;
    this.tvLastRange = tvLastRange;
    this.tvLastRate = tvLastRate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent so that inflate returns the inflated root,
    // which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.item_installment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallmentResultBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the remaining lookups and the return, landing on the error lines below
    // the block.
    missingId: {
      id = R.id.firstBg;
      View firstBg = ViewBindings.findChildViewById(rootView, id);
      if (firstBg == null) {
        break missingId;
      }

      id = R.id.lastBg;
      View lastBg = ViewBindings.findChildViewById(rootView, id);
      if (lastBg == null) {
        break missingId;
      }

      id = R.id.middle;
      View middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.tvFirstAmount;
      TextView tvFirstAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAmount == null) {
        break missingId;
      }

      id = R.id.tvFirstRange;
      TextView tvFirstRange = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstRange == null) {
        break missingId;
      }

      id = R.id.tvFirstRate;
      TextView tvFirstRate = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstRate == null) {
        break missingId;
      }

      id = R.id.tvLastAmount;
      TextView tvLastAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLastAmount == null) {
        break missingId;
      }

      id = R.id.tvLastRange;
      TextView tvLastRange = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRange == null) {
        break missingId;
      }

      id = R.id.tvLastRate;
      TextView tvLastRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups returned non-null, which is what lets the public
      // fields be marked NonNull.
      return new ItemInstallmentResultBinding((ConstraintLayout) rootView, firstBg, lastBg, middle,
          tvFirstAmount, tvFirstRange, tvFirstRate, tvLastAmount, tvLastRange, tvLastRate, tvTitle);
    }
    // If the root lacks tvLastRate but has every other id, the eight earlier checks pass and id is
    // left at R.id.tvLastRate, so the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
