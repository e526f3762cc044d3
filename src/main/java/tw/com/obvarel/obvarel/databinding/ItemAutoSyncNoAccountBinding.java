/*
 * Wraps item_auto_sync_no_account, a ConstraintLayout root with one MaterialTextView. inflate
 * builds the tree and hands it to bind. bind finds the one child and wraps it with the root, or
 * throws a NullPointerException naming the id if the child is absent.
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

public final class ItemAutoSyncNoAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView noAccountTitle;

  /**
   * Private, so instances come only from bind with a non-null noAccountTitle.
   */
  private ItemAutoSyncNoAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView noAccountTitle) {
    this.rootView = rootView;
    this.noAccountTitle = noAccountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoSyncNoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached to parent only by the addView below and only when attachToParent is true;
   * a null parent with a true flag fails there.
   */
  @NonNull
  public static ItemAutoSyncNoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auto_sync_no_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoSyncNoAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // A single required lookup; if it fails, id is R.id.noAccountTitle when the block exits.
    missingId: {
      id = R.id.noAccountTitle;
      MaterialTextView noAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (noAccountTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemAutoSyncNoAccountBinding((ConstraintLayout) rootView, noAccountTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
