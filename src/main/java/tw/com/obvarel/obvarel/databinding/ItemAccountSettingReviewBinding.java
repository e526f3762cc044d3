/*
 * Holds typed references to the ten child views of the item_account_setting_review layout, with a
 * ConstraintLayout as its root. Either inflate overload builds the tree from that layout and hands
 * the root to bind. bind resolves every child by id in a fixed order before calling the private
 * constructor, so a binding object exists only when all ten views were found. Afterwards the
 * fields never change and point into that one view tree, which getRoot returns.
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
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomCircularBankView;

/**
 * Instances come only from bind, since the constructor is private; every public field is final and
 * non-null once construction succeeds.
 */
public final class ItemAccountSettingReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final CustomCircularBankView ivLogo;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvIID;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOBStatus;

  private ItemAccountSettingReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStatus, @NonNull View divider, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull CustomCircularBankView ivLogo,
      @NonNull ImageView ivWarning, @NonNull TextView tvIID, @NonNull TextView tvMessage,
      @NonNull TextView tvName, @NonNull TextView tvOBStatus) {
    this.rootView = rootView;
    this.clStatus = clStatus;
    this.divider = divider;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivLogo = ivLogo;
    this.ivWarning = ivWarning;
    this.tvIID = tvIID;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvOBStatus = tvOBStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSettingReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSettingReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching, so it picks up the parent's
    // layout parameters; when attachToParent is true the row is added with addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_account_setting_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSettingReviewBinding bind(@NonNull View rootView) {
    // Breaks out to the error with the id of the first missing view.
    int id;
    // Lookups run in field order from clStatus to tvOBStatus, and id is reassigned before each
    // one. So if both tvIID and tvName are missing, the break happens at tvIID and only tvIID
    // appears in the error. Views checked earlier are never reported.
    missingId: {
      id = R.id.clStatus;
      ConstraintLayout clStatus = ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      CustomCircularBankView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tvIID;
      TextView tvIID = ViewBindings.findChildViewById(rootView, id);
      if (tvIID == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOBStatus;
      TextView tvOBStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOBStatus == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null; the root cast fails with a
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemAccountSettingReviewBinding((ConstraintLayout) rootView, clStatus, divider,
          glEnd, glStart, ivLogo, ivWarning, tvIID, tvMessage, tvName, tvOBStatus);
    }
    // getResourceName turns the numeric id left over from the failed step into its resource name,
    // and that name is added to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
