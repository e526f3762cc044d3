/*
 * Gives typed access to the three text views of the item_net_asset_card_field layout, whose root
 * is a ConstraintLayout. Both inflate overloads end in bind, which finds each child by id and
 * passes them to the private constructor. A caller that already has the inflated view can call
 * bind directly.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ItemNetAssetCardFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView fieldBalance;

  @NonNull
  public final MaterialTextView fieldDeveloping;

  @NonNull
  public final MaterialTextView fieldTitle;

  private ItemNetAssetCardFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView fieldBalance, @NonNull MaterialTextView fieldDeveloping,
      @NonNull MaterialTextView fieldTitle) {
    this.rootView = rootView;
    this.fieldBalance = fieldBalance;
    this.fieldDeveloping = fieldDeveloping;
    this.fieldTitle = fieldTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetAssetCardFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetAssetCardFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and is not attached to. The view is added below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_net_asset_card_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetAssetCardFieldBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and each sets id first, so a break leaves id naming the first
    // view not found.
    missingId: {
      id = R.id.fieldBalance;
      MaterialTextView fieldBalance = ViewBindings.findChildViewById(rootView, id);
      if (fieldBalance == null) {
        break missingId;
      }

      id = R.id.fieldDeveloping;
      MaterialTextView fieldDeveloping = ViewBindings.findChildViewById(rootView, id);
      if (fieldDeveloping == null) {
        break missingId;
      }

      id = R.id.fieldTitle;
      MaterialTextView fieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (fieldTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new ItemNetAssetCardFieldBinding((ConstraintLayout) rootView, fieldBalance,
          fieldDeveloping, fieldTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
