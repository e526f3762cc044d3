/*
 * Binds the pop_more layout, a ConstraintLayout holding four icon and label pairs for refresh,
 * setting, sort and sync. inflate creates the tree and passes it to bind. bind finds all four
 * ImageViews and then all four TextViews by id before constructing the binding. The first id not
 * found stops the lookups and goes into a NullPointerException message, so callers get either
 * every field non-null or no binding at all.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * View binding for the {@code pop_more} layout.
 */
@SuppressWarnings("unused")
public final class PopMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Icons and labels are separate views, and each one must be present in the layout for bind to
   * succeed.
   */
  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvSync;

  private PopMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSort, @NonNull ImageView ivSync,
      @NonNull TextView tvRefresh, @NonNull TextView tvSetting, @NonNull TextView tvSort,
      @NonNull TextView tvSync) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.ivSetting = ivSetting;
    this.ivSort = ivSort;
    this.ivSync = ivSync;
    this.tvRefresh = tvRefresh;
    this.tvSetting = tvSetting;
    this.tvSort = tvSort;
    this.tvSync = tvSync;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachment is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMoreBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup for the error message.
    int id;
    // Lookups check the icons first, then the labels. If ivSync and tvRefresh were both absent,
    // the exception would name ivSync because it is checked earlier.
    missingId: {
      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ivSync;
      ImageView ivSync = ViewBindings.findChildViewById(rootView, id);
      if (ivSync == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvSync;
      TextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      // The cast requires the root of pop_more to be a ConstraintLayout.
      return new PopMoreBinding((ConstraintLayout) rootView, ivRefresh, ivSetting, ivSort, ivSync,
          tvRefresh, tvSetting, tvSort, tvSync);
    }
    // The numeric id is turned into its resource name so the message names the view, for example
    // with a name ending in id/tvSort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
