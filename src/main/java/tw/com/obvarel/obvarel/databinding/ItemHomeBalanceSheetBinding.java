/*
 * Gives typed access to the eight required children of the item_home_balance_sheet layout, among
 * them a tab layout, a fields container and three text views. inflate creates the view tree, and
 * bind resolves each child by id in turn and hands the full set to the private constructor. The
 * first child that cannot be found stops binding with a NullPointerException naming its id. No
 * view state is set here.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ItemHomeBalanceSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only generic View operations are available on it without a cast; the
   * same holds for divider.
   */
  @NonNull
  public final View bottomBackground;

  /**
   * The binding only holds this container and adds no children to it.
   */
  @NonNull
  public final LinearLayout cardFieldsContainer;

  /**
   * Tabs, listeners and selection are all left to the caller; bind only finds this view.
   */
  @NonNull
  public final TabLayout cardTabLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView netAssetBalance;

  @NonNull
  public final MaterialTextView summaryBalance;

  @NonNull
  public final ShapeableImageView summaryIcon;

  @NonNull
  public final MaterialTextView title;

  private ItemHomeBalanceSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBackground, @NonNull LinearLayout cardFieldsContainer,
      @NonNull TabLayout cardTabLayout, @NonNull View divider,
      @NonNull MaterialTextView netAssetBalance, @NonNull MaterialTextView summaryBalance,
      @NonNull ShapeableImageView summaryIcon, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.bottomBackground = bottomBackground;
    this.cardFieldsContainer = cardFieldsContainer;
    this.cardTabLayout = cardTabLayout;
    this.divider = divider;
    this.netAssetBalance = netAssetBalance;
    this.summaryBalance = summaryBalance;
    this.summaryIcon = summaryIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBalanceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a standalone root: with no parent, the root gets no container layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBalanceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent, if given, only supplies layout params, and
    // attaching happens below so bind gets the layout root rather than the parent that inflate
    // would otherwise return.
    View root = inflater.inflate(R.layout.item_home_balance_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBalanceSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups go in a fixed order and stop at the first null, with id left on that view. If
    // divider and title were both missing, id holds R.id.divider and the message names divider
    // only.
    missingId: {
      id = R.id.bottomBackground;
      View bottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.cardFieldsContainer;
      LinearLayout cardFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFieldsContainer == null) {
        break missingId;
      }

      id = R.id.cardTabLayout;
      TabLayout cardTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardTabLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.netAssetBalance;
      MaterialTextView netAssetBalance = ViewBindings.findChildViewById(rootView, id);
      if (netAssetBalance == null) {
        break missingId;
      }

      id = R.id.summaryBalance;
      MaterialTextView summaryBalance = ViewBindings.findChildViewById(rootView, id);
      if (summaryBalance == null) {
        break missingId;
      }

      id = R.id.summaryIcon;
      ShapeableImageView summaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (summaryIcon == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ItemHomeBalanceSheetBinding((ConstraintLayout) rootView, bottomBackground,
          cardFieldsContainer, cardTabLayout, divider, netAssetBalance, summaryBalance, summaryIcon,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
