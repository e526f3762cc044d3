/*
 * Binds the item_profile_opinions layout, a MaterialCardView containing a ConstraintLayout, a
 * divider and three text views, into a binding with one public final field per child. inflate
 * inflates the layout unattached, optionally adds it to parent, then calls bind. bind finds the
 * five children by ID in a set order and constructs the binding only if all are found; otherwise
 * it throws NullPointerException naming the first missing one.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemProfileOpinionsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout cvLayout;

  /**
   * Typed as View, so the divider ID may sit on any widget.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvOpinionRate;

  @NonNull
  public final TextView tvOpinionSupport;

  @NonNull
  public final TextView tvOpinionTitle;

  private ItemProfileOpinionsBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout cvLayout, @NonNull View divider,
      @NonNull TextView tvOpinionRate, @NonNull TextView tvOpinionSupport,
      @NonNull TextView tvOpinionTitle) {
    this.rootView = rootView;
    this.cvLayout = cvLayout;
    this.divider = divider;
    this.tvOpinionRate = tvOpinionRate;
    this.tvOpinionSupport = tvOpinionSupport;
    this.tvOpinionTitle = tvOpinionTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileOpinionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with null parent and attachToParent false, so the caller must add the
    // returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileOpinionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater returning this layout's root, not parent, so bind always
    // receives the card.
    View root = inflater.inflate(R.layout.item_profile_opinions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileOpinionsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Lookup order decides the reported ID. With tvOpinionRate and tvOpinionTitle both missing,
    // the exception names tvOpinionRate because it is checked first.
    missingId: {
      id = R.id.cvLayout;
      ConstraintLayout cvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvOpinionRate;
      TextView tvOpinionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvOpinionRate == null) {
        break missingId;
      }

      id = R.id.tvOpinionSupport;
      TextView tvOpinionSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvOpinionSupport == null) {
        break missingId;
      }

      id = R.id.tvOpinionTitle;
      TextView tvOpinionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpinionTitle == null) {
        break missingId;
      }

      // The cast to MaterialCardView happens only here, after all five lookups succeed.
      return new ItemProfileOpinionsBinding((MaterialCardView) rootView, cvLayout, divider,
          tvOpinionRate, tvOpinionSupport, tvOpinionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
