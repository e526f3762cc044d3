/*
 * Gives typed access to the six child views of layout item_sync_record, three Guidelines and three
 * TextViews, under a ConstraintLayout root. inflate creates the view tree and passes its root to
 * bind. bind looks up each child by id in a fixed order and stops at the first one that is absent,
 * reporting it in a NullPointerException. Otherwise it wraps them all with the root. Every public
 * field is set only from a checked lookup, so none is null.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemSyncRecordBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The Guidelines only position other views and have no content of their own, yet they are
   * required like the rest, so removing one from the layout makes bind throw.
   */
  public final Guideline glEnd;

  public final Guideline glMiddle;

  public final Guideline glStart;

  public final TextView tvMessage;

  public final TextView tvTime;

  public final TextView tvTitle;

  private ItemSyncRecordBinding(final ConstraintLayout rootView, final Guideline glEnd,
      final Guideline glMiddle, final Guideline glStart, final TextView tvMessage,
      final TextView tvTime, final TextView tvTitle) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glMiddle = glMiddle;
    this.glStart = glStart;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSyncRecordBinding bind(final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glMiddle;
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSyncRecordBinding((ConstraintLayout) rootView, glEnd, glMiddle, glStart,
          tvMessage, tvTime, tvTitle);
    }
    // Only the first missing view is reported: if glMiddle and tvTitle are both absent, id is
    // R.id.glMiddle when the block is left, and tvTitle is never looked up.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemSyncRecordBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSyncRecordBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // parent is passed only for layout params; with attachToRoot false the returned view is the
    // layout root, not parent.
    final View root = inflater.inflate(R.layout.item_sync_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
