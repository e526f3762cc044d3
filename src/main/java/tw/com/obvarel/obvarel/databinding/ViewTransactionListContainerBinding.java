/*
 * Binds a transaction list container: a ConstraintLayout root holding a card, a RecyclerView, a
 * filter image, several text views, two spacers and a background view. inflate builds the layout
 * and passes it to bind, which resolves twelve IDs in a fixed order and throws with the resource
 * name of the first one missing. All twelve must be present for a binding to exist. The fields are
 * final and set once in the private constructor, so a binding stays tied to the tree it came from
 * and a new inflation needs a new binding.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ViewTransactionListContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialTextView emptyStateText;

  /**
   * Typed as the androidx.legacy Space, while spaceCardBottom is android.widget.Space; the layout
   * must use the matching class under each ID or the lookup cast fails with ClassCastException.
   */
  @NonNull
  public final Space filterSpace;

  @NonNull
  public final android.widget.Space spaceCardBottom;

  @NonNull
  public final MaterialTextView symbolCount;

  @NonNull
  public final MaterialTextView totalRealizedValue;

  @NonNull
  public final MaterialTextView totalRealizedValueLabel;

  @NonNull
  public final MaterialTextView transactionDetailLabel;

  /**
   * Only the list widget is held here; nothing in this class sets its adapter or layout manager,
   * so the caller must supply them.
   */
  @NonNull
  public final RecyclerView transactionDetailList;

  @NonNull
  public final ShapeableImageView transactionFilter;

  @NonNull
  public final MaterialTextView transactionPeriod;

  @NonNull
  public final View viewTopBackground;

  /**
   * Private, so each instance comes from bind after all twelve lookups have returned non-null
   * views.
   */
  private ViewTransactionListContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull MaterialTextView emptyStateText,
      @NonNull Space filterSpace, @NonNull android.widget.Space spaceCardBottom,
      @NonNull MaterialTextView symbolCount, @NonNull MaterialTextView totalRealizedValue,
      @NonNull MaterialTextView totalRealizedValueLabel,
      @NonNull MaterialTextView transactionDetailLabel,
      @NonNull RecyclerView transactionDetailList,
      @NonNull ShapeableImageView transactionFilter, @NonNull MaterialTextView transactionPeriod,
      @NonNull View viewTopBackground) {
    this.rootView = rootView;
    this.card = card;
    this.emptyStateText = emptyStateText;
    this.filterSpace = filterSpace;
    this.spaceCardBottom = spaceCardBottom;
    this.symbolCount = symbolCount;
    this.totalRealizedValue = totalRealizedValue;
    this.totalRealizedValueLabel = totalRealizedValueLabel;
    this.transactionDetailLabel = transactionDetailLabel;
    this.transactionDetailList = transactionDetailList;
    this.transactionFilter = transactionFilter;
    this.transactionPeriod = transactionPeriod;
    this.viewTopBackground = viewTopBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and no attaching, so the returned root is in no view
   * hierarchy and has no layout params derived from a parent.
   */
  @NonNull
  public static ViewTransactionListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes attachToRoot false even when attachToParent is true, then adds the view by
   * hand; with a null parent and true, addView throws NullPointerException. Attaching happens
   * before bind, so a missing ID throws with the view already in parent.
   */
  @NonNull
  public static ViewTransactionListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transaction_list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransactionListContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookup order matches the field order, so the reported ID belongs to the earliest field
      // whose view is absent.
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

      // Each lookup searches the root's descendants, not the root itself, so an ID placed on the
      // root ConstraintLayout would not be found here.
      id = R.id.filterSpace;
      Space filterSpace = ViewBindings.findChildViewById(rootView, id);
      if (filterSpace == null) {
        break missingId;
      }

      id = R.id.spaceCardBottom;
      android.widget.Space spaceCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceCardBottom == null) {
        break missingId;
      }

      id = R.id.symbolCount;
      MaterialTextView symbolCount = ViewBindings.findChildViewById(rootView, id);
      if (symbolCount == null) {
        break missingId;
      }

      id = R.id.totalRealizedValue;
      MaterialTextView totalRealizedValue = ViewBindings.findChildViewById(rootView, id);
      if (totalRealizedValue == null) {
        break missingId;
      }

      id = R.id.totalRealizedValueLabel;
      MaterialTextView totalRealizedValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalRealizedValueLabel == null) {
        break missingId;
      }

      id = R.id.transactionDetailLabel;
      MaterialTextView transactionDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailLabel == null) {
        break missingId;
      }

      id = R.id.transactionDetailList;
      RecyclerView transactionDetailList = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailList == null) {
        break missingId;
      }

      id = R.id.transactionFilter;
      ShapeableImageView transactionFilter = ViewBindings.findChildViewById(rootView, id);
      if (transactionFilter == null) {
        break missingId;
      }

      id = R.id.transactionPeriod;
      MaterialTextView transactionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (transactionPeriod == null) {
        break missingId;
      }

      id = R.id.viewTopBackground;
      View viewTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBackground == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup, so a root of another
      // class passes all ID checks and then fails with ClassCastException.
      return new ViewTransactionListContainerBinding((ConstraintLayout) rootView, card,
          emptyStateText, filterSpace, spaceCardBottom, symbolCount, totalRealizedValue,
          totalRealizedValueLabel, transactionDetailLabel, transactionDetailList, transactionFilter,
          transactionPeriod, viewTopBackground);
    }
    // If the first eight IDs resolve and transactionDetailList does not, id is
    // R.id.transactionDetailList and the message carries its resource name; the remaining three
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
