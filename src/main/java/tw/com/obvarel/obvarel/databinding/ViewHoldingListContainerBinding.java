/*
 * Gives typed access to a ConstraintLayout layout with eleven children: a card, a RecyclerView, an
 * empty-state text, a hint image, a Space, a background view and five text views for totals and
 * their labels. Both inflate overloads create the tree and call bind. bind checks the children one
 * by one in alphabetical id order and either returns a holder with all eleven or throws naming the
 * first absent id. The class only stores references, so any text, adapter or visibility is set by
 * callers.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ViewHoldingListContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialTextView emptyStateText;

  /**
   * The list view. This class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView holdingList;

  @NonNull
  public final ShapeableImageView netValueHint;

  /**
   * A Space draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space spaceCardBottom;

  @NonNull
  public final MaterialTextView totalNetValue;

  @NonNull
  public final MaterialTextView totalNetValueLabel;

  @NonNull
  public final MaterialTextView totalUnrealizedRate;

  @NonNull
  public final MaterialTextView totalUnrealizedValue;

  @NonNull
  public final MaterialTextView totalUnrealizedValueLabel;

  @NonNull
  public final View viewTopBackground;

  /**
   * Private and unchecked, because bind has already found every argument non-null. Five parameters
   * share the type MaterialTextView, so a swapped argument in bind would still compile; the order
   * there must match this list exactly.
   */
  private ViewHoldingListContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull MaterialTextView emptyStateText,
      @NonNull RecyclerView holdingList, @NonNull ShapeableImageView netValueHint,
      @NonNull Space spaceCardBottom, @NonNull MaterialTextView totalNetValue,
      @NonNull MaterialTextView totalNetValueLabel, @NonNull MaterialTextView totalUnrealizedRate,
      @NonNull MaterialTextView totalUnrealizedValue,
      @NonNull MaterialTextView totalUnrealizedValueLabel, @NonNull View viewTopBackground) {
    this.rootView = rootView;
    this.card = card;
    this.emptyStateText = emptyStateText;
    this.holdingList = holdingList;
    this.netValueHint = netValueHint;
    this.spaceCardBottom = spaceCardBottom;
    this.totalNetValue = totalNetValue;
    this.totalNetValueLabel = totalNetValueLabel;
    this.totalUnrealizedRate = totalUnrealizedRate;
    this.totalUnrealizedValue = totalUnrealizedValue;
    this.totalUnrealizedValueLabel = totalUnrealizedValueLabel;
    this.viewTopBackground = viewTopBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHoldingListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHoldingListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent. The
    // parent still shapes the layout params, and addView below attaches the root, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holding_list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHoldingListContainerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup overwrites id before searching, so when the block is left early, id names the
    // view that was missing and later views are never searched. For example, if both netValueHint
    // and totalNetValue are absent, only netValueHint is reported.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      MaterialTextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.holdingList;
      RecyclerView holdingList = ViewBindings.findChildViewById(rootView, id);
      if (holdingList == null) {
        break missingId;
      }

      id = R.id.netValueHint;
      ShapeableImageView netValueHint = ViewBindings.findChildViewById(rootView, id);
      if (netValueHint == null) {
        break missingId;
      }

      id = R.id.spaceCardBottom;
      Space spaceCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceCardBottom == null) {
        break missingId;
      }

      id = R.id.totalNetValue;
      MaterialTextView totalNetValue = ViewBindings.findChildViewById(rootView, id);
      if (totalNetValue == null) {
        break missingId;
      }

      id = R.id.totalNetValueLabel;
      MaterialTextView totalNetValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalNetValueLabel == null) {
        break missingId;
      }

      id = R.id.totalUnrealizedRate;
      MaterialTextView totalUnrealizedRate = ViewBindings.findChildViewById(rootView, id);
      if (totalUnrealizedRate == null) {
        break missingId;
      }

      id = R.id.totalUnrealizedValue;
      MaterialTextView totalUnrealizedValue = ViewBindings.findChildViewById(rootView, id);
      if (totalUnrealizedValue == null) {
        break missingId;
      }

      id = R.id.totalUnrealizedValueLabel;
      MaterialTextView totalUnrealizedValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalUnrealizedValueLabel == null) {
        break missingId;
      }

      id = R.id.viewTopBackground;
      View viewTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBackground == null) {
        break missingId;
      }

      // The five MaterialTextView arguments must follow the constructor's parameter order. The
      // cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new ViewHoldingListContainerBinding((ConstraintLayout) rootView, card, emptyStateText,
          holdingList, netValueHint, spaceCardBottom, totalNetValue, totalNetValueLabel,
          totalUnrealizedRate, totalUnrealizedValue, totalUnrealizedValueLabel, viewTopBackground);
    }
    // getResourceName gives package:type/entry, so the message ends in, for example,
    // ...:id/netValueHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
