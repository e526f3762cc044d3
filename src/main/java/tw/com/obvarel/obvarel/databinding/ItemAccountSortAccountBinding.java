/*
 * Holds typed references to the item_account_sort_account layout, whose root is a
 * MaterialCardView. Its children are two guidelines, a drag image, a logo view and two text views.
 * inflate builds the tree and passes the root to bind. bind resolves the six children by id in
 * order and creates the binding only when all are found. getRoot returns the card typed as
 * MaterialCardView, so callers can use card methods on the row without a cast.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomCircularBankView;

public final class ItemAccountSortAccountBinding implements ViewBinding {
  /**
   * The top view of the layout, held as MaterialCardView rather than ConstraintLayout.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView imgDrag;

  @NonNull
  public final CustomCircularBankView ivLogo;

  @NonNull
  public final TextView tvIID;

  @NonNull
  public final TextView tvName;

  private ItemAccountSortAccountBinding(@NonNull MaterialCardView rootView, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull ImageView imgDrag, @NonNull CustomCircularBankView ivLogo,
      @NonNull TextView tvIID, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.imgDrag = imgDrag;
    this.ivLogo = ivLogo;
    this.tvIID = tvIID;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSortAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSortAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a requested attach is done with addView afterwards, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_account_sort_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSortAccountBinding bind(@NonNull View rootView) {
    // Breaks out to the error with the id of the first missing view.
    int id;
    // Checks glEnd, glStart, imgDrag, ivLogo, tvIID, tvName in that order, setting id before each.
    // If imgDrag and ivLogo are both missing, the lookup stops at imgDrag and the later ones are
    // never tried.
    missingId: {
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

      id = R.id.imgDrag;
      ImageView imgDrag = ViewBindings.findChildViewById(rootView, id);
      if (imgDrag == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      CustomCircularBankView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      // The cast needs the layout's root to be a MaterialCardView; a different root type throws
      // ClassCastException here.
      return new ItemAccountSortAccountBinding((MaterialCardView) rootView, glEnd, glStart, imgDrag,
          ivLogo, tvIID, tvName);
    }
    // Converts the id from the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
