/*
 * Binds the item_budget_weekly_sync layout, rooted at a MaterialCardView, to a framework Switch, a
 * plain View and three text views. The inflate overloads create the tree and pass it to bind. bind
 * checks each id in field order, throws a NullPointerException naming the first one absent, and
 * otherwise casts the root and stores every reference.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemBudgetWeeklySyncBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A framework android.widget.Switch, not a Material switch; bind requires a view of this type
   * under R.id.swSync.
   */
  @NonNull
  public final Switch swSync;

  /**
   * Typed as plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View swSyncPreview;

  @NonNull
  public final TextView tvSyncSubTitle;

  @NonNull
  public final TextView tvSyncTitle;

  @NonNull
  public final TextView tvUnderstand;

  /**
   * Private; fields are filled only from lookups bind has already checked for null.
   */
  private ItemBudgetWeeklySyncBinding(@NonNull MaterialCardView rootView, @NonNull Switch swSync,
      @NonNull View swSyncPreview, @NonNull TextView tvSyncSubTitle,
      @NonNull TextView tvSyncTitle, @NonNull TextView tvUnderstand) {
    this.rootView = rootView;
    this.swSync = swSync;
    this.swSyncPreview = swSyncPreview;
    this.tvSyncSubTitle = tvSyncSubTitle;
    this.tvSyncTitle = tvSyncTitle;
    this.tvUnderstand = tvUnderstand;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBudgetWeeklySyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBudgetWeeklySyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; when attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_budget_weekly_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBudgetWeeklySyncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.swSync;
      // The generic result is cast to Switch on assignment, so a different view type under this id
      // throws ClassCastException instead of reaching the null check.
      Switch swSync = ViewBindings.findChildViewById(rootView, id);
      if (swSync == null) {
        break missingId;
      }

      id = R.id.swSyncPreview;
      View swSyncPreview = ViewBindings.findChildViewById(rootView, id);
      if (swSyncPreview == null) {
        break missingId;
      }

      id = R.id.tvSyncSubTitle;
      TextView tvSyncSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSyncTitle;
      TextView tvSyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncTitle == null) {
        break missingId;
      }

      id = R.id.tvUnderstand;
      TextView tvUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderstand == null) {
        break missingId;
      }

      // The MaterialCardView cast runs only after all five children were found.
      return new ItemBudgetWeeklySyncBinding((MaterialCardView) rootView, swSync, swSyncPreview,
          tvSyncSubTitle, tvSyncTitle, tvUnderstand);
    }
    // Example: if tvUnderstand is the only absent child, the four earlier lookups succeed, id is
    // R.id.tvUnderstand, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
