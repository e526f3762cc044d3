/*
 * Gives typed access to the barrier and eight TextViews of an inflated item_installment_statistics
 * card whose root is a MaterialCardView. A caller gets an instance from inflate, which builds the
 * tree and calls bind, or from bind directly on an existing tree. bind checks the nine ids in
 * order and throws on the first one absent, so a returned object always has every field set.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemInstallmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A ConstraintLayout Barrier is a layout helper rather than visible content, but bind still
   * requires its id just like the TextViews.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvItemAmount;

  @NonNull
  public final TextView tvItemForeign;

  @NonNull
  public final TextView tvItemPeriod;

  @NonNull
  public final TextView tvItemSummary;

  @NonNull
  public final TextView tvMonth;

  private ItemInstallmentStatisticsBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrier, @NonNull TextView tvAssetName, @NonNull TextView tvBank,
      @NonNull TextView tvDay, @NonNull TextView tvItemAmount, @NonNull TextView tvItemForeign,
      @NonNull TextView tvItemPeriod, @NonNull TextView tvItemSummary, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.tvAssetName = tvAssetName;
    this.tvBank = tvBank;
    this.tvDay = tvDay;
    this.tvItemAmount = tvItemAmount;
    this.tvItemForeign = tvItemForeign;
    this.tvItemPeriod = tvItemPeriod;
    this.tvItemSummary = tvItemSummary;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout attributes are not resolved against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_installment_statistics, parent, false);
    // Attaching after inflation keeps root pointing at the card; a null parent with attachToParent
    // true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallmentStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup rather than once, because the error lines after the
    // block need the id of whichever lookup failed.
    missingId: {
      id = R.id.barrier;
      // findChildViewById returns whatever type the receiving variable declares, so a view with
      // this id that is not a Barrier fails on assignment with ClassCastException.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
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

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvItemAmount;
      TextView tvItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAmount == null) {
        break missingId;
      }

      id = R.id.tvItemForeign;
      TextView tvItemForeign = ViewBindings.findChildViewById(rootView, id);
      if (tvItemForeign == null) {
        break missingId;
      }

      id = R.id.tvItemPeriod;
      TextView tvItemPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPeriod == null) {
        break missingId;
      }

      id = R.id.tvItemSummary;
      TextView tvItemSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSummary == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // All nine children are confirmed here; a root that is not a MaterialCardView still fails
      // this cast even though every lookup succeeded.
      return new ItemInstallmentStatisticsBinding((MaterialCardView) rootView, barrier, tvAssetName,
          tvBank, tvDay, tvItemAmount, tvItemForeign, tvItemPeriod, tvItemSummary, tvMonth);
    }
    // The resource name replaces the bare integer id in the message, so the missing view can be
    // identified from a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
