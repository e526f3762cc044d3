/*
 * Gives typed access to the views of layout item_support_chat_right: inflate builds the tree and
 * hands its root to bind, which looks up both required children by id and wraps them with the root
 * in an instance whose fields are never null, or throws naming the first child not found.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemSupportChatRightBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout lLayout;

  public final TextView tvTime;

  private ItemSupportChatRightBinding(final ConstraintLayout rootView, final LinearLayout lLayout,
      final TextView tvTime) {
    this.rootView = rootView;
    this.lLayout = lLayout;
    this.tvTime = tvTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Fails with ClassCastException if rootView is not a ConstraintLayout, a check that runs only
   * after both lookups succeed.
   */
  public static ItemSupportChatRightBinding bind(final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lLayout;
      LinearLayout lLayout = ViewBindings.findChildViewById(rootView, id);
      if (lLayout == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemSupportChatRightBinding((ConstraintLayout) rootView, lLayout, tvTime);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemSupportChatRightBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSupportChatRightBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind must receive.
    final View root = inflater.inflate(R.layout.item_support_chat_right, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
