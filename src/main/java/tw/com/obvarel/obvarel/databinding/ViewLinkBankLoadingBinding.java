/*
 * Gives typed access to a ConstraintLayout layout with two text views, a MaterialButton and a
 * ProgressBar. inflate creates the tree and calls bind, which looks up the children in the order
 * bankSyncInfo, btnLoadBack, syncProgress, tvSyncProgressInfo and throws naming the first one
 * missing. This class sets no progress value, text or listener; callers drive the views through
 * the public fields.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class ViewLinkBankLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankSyncInfo;

  @NonNull
  public final MaterialButton btnLoadBack;

  /**
   * Nothing in this class sets the progress or range of this bar.
   */
  @NonNull
  public final ProgressBar syncProgress;

  @NonNull
  public final TextView tvSyncProgressInfo;

  /**
   * Private and unchecked: bind passes in views it has already found non-null, in this parameter
   * order.
   */
  private ViewLinkBankLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankSyncInfo, @NonNull MaterialButton btnLoadBack,
      @NonNull ProgressBar syncProgress, @NonNull TextView tvSyncProgressInfo) {
    this.rootView = rootView;
    this.bankSyncInfo = bankSyncInfo;
    this.btnLoadBack = btnLoadBack;
    this.syncProgress = syncProgress;
    this.tvSyncProgressInfo = tvSyncProgressInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLinkBankLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLinkBankLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate hand back the layout root itself instead of the parent,
    // which is what bind expects. The parent still supplies layout params, and attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_link_bank_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLinkBankLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups stop at the first miss. For example, if btnLoadBack is absent, syncProgress and
    // tvSyncProgressInfo are never searched and the error names btnLoadBack.
    missingId: {
      id = R.id.bankSyncInfo;
      TextView bankSyncInfo = ViewBindings.findChildViewById(rootView, id);
      if (bankSyncInfo == null) {
        break missingId;
      }

      id = R.id.btnLoadBack;
      MaterialButton btnLoadBack = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadBack == null) {
        break missingId;
      }

      id = R.id.syncProgress;
      ProgressBar syncProgress = ViewBindings.findChildViewById(rootView, id);
      if (syncProgress == null) {
        break missingId;
      }

      id = R.id.tvSyncProgressInfo;
      TextView tvSyncProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncProgressInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewLinkBankLoadingBinding((ConstraintLayout) rootView, bankSyncInfo, btnLoadBack,
          syncProgress, tvSyncProgressInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
