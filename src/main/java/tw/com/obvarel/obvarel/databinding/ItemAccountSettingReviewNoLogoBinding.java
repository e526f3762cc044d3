/*
 * Holds typed references to the item_account_setting_review_no_logo layout. It has the divider,
 * the two guidelines and the two text views of the review row, but no status container, logo,
 * warning or message views. inflate builds the tree from the layout and passes its root to bind.
 * bind checks the five children by id in order and only then creates the binding. The resulting
 * fields and getRoot all point into the same view tree.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemAccountSettingReviewNoLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView tvIID;

  @NonNull
  public final TextView tvName;

  private ItemAccountSettingReviewNoLogoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull TextView tvIID, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.tvIID = tvIID;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSettingReviewNoLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSettingReviewNoLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed to the inflater as false; attaching, when asked for, is done
    // afterwards with addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_account_setting_review_no_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSettingReviewNoLogoBinding bind(@NonNull View rootView) {
    // Breaks out to the error with the id of the first missing view.
    int id;
    // The order is divider, glEnd, glStart, tvIID, tvName, and id is set before each lookup. For
    // example, a layout that has the divider and guidelines but no tvIID stops at tvIID, and that
    // id goes into the error.
    missingId: {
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

      id = R.id.tvIID;
      TextView tvIID = ViewBindings.findChildViewById(rootView, id);
      if (tvIID == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout; any other type throws
      // ClassCastException here.
      return new ItemAccountSettingReviewNoLogoBinding((ConstraintLayout) rootView, divider, glEnd,
          glStart, tvIID, tvName);
    }
    // Turns the id left from the failed lookup into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
