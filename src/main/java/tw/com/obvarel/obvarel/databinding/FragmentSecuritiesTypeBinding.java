/*
 * Gives typed access to the fragment_securities_type layout: a TabLayout, a background view and
 * two contained sub-layouts. bind looks up each id in order and passes each container view to that
 * sub-layout's own binding class. The field stores the nested binding that comes back, not the raw
 * view.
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

import com.google.android.material.tabs.TabLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentSecuritiesTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Views inside the contained holding layout are reached through this binding's own fields, not
   * by id lookups on this root.
   */
  @NonNull
  public final ViewHoldingListContainerBinding holdingView;

  @NonNull
  public final TabLayout tabSecuritiesTypes;

  @NonNull
  public final ViewTransactionListContainerBinding transactionView;

  @NonNull
  public final View viewTopBackground;

  private FragmentSecuritiesTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHoldingListContainerBinding holdingView,
      @NonNull TabLayout tabSecuritiesTypes,
      @NonNull ViewTransactionListContainerBinding transactionView,
      @NonNull View viewTopBackground) {
    this.rootView = rootView;
    this.holdingView = holdingView;
    this.tabSecuritiesTypes = tabSecuritiesTypes;
    this.transactionView = transactionView;
    this.viewTopBackground = viewTopBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecuritiesTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritiesTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own top view; attaching, if asked for,
    // is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_securities_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritiesTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.holdingView;
      // Found as a plain View because only its id is needed here; typed access to its contents
      // comes from the nested binding built next.
      View holdingView = ViewBindings.findChildViewById(rootView, id);
      if (holdingView == null) {
        break missingId;
      }
      // The nested bind runs right away, before tabSecuritiesTypes is looked up, so the contained
      // layout is bound at this point in the sequence.
      ViewHoldingListContainerBinding binding_holdingView = ViewHoldingListContainerBinding.bind(holdingView);

      id = R.id.tabSecuritiesTypes;
      TabLayout tabSecuritiesTypes = ViewBindings.findChildViewById(rootView, id);
      if (tabSecuritiesTypes == null) {
        break missingId;
      }

      id = R.id.transactionView;
      View transactionView = ViewBindings.findChildViewById(rootView, id);
      if (transactionView == null) {
        break missingId;
      }
      // Like holdingView, the raw container view is discarded once its nested binding exists; only
      // the binding goes into the field.
      ViewTransactionListContainerBinding binding_transactionView = ViewTransactionListContainerBinding.bind(transactionView);

      id = R.id.viewTopBackground;
      View viewTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBackground == null) {
        break missingId;
      }

      return new FragmentSecuritiesTypeBinding((ConstraintLayout) rootView, binding_holdingView,
          tabSecuritiesTypes, binding_transactionView, viewTopBackground);
    }
    // Only the four top-level lookups break to this point, and id still holds whichever of them
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
