/*
 * Wraps the fragment_undecided_transfer layout in typed references to its views. Both inflate
 * overloads build the tree and call bind. bind finds each required child below the root and throws
 * on the first one it cannot find. The month view is handed to its own nested binding. The result
 * holds the root ConstraintLayout and six children, and getRoot exposes that root through
 * ViewBinding.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentUndecidedTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTransactionTitle;

  @NonNull
  public final ItemHomeMonthBalanceBinding vMonth;

  private FragmentUndecidedTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RecyclerView rcv, @NonNull Toolbar toolbar,
      @NonNull TextView tvCount, @NonNull TextView tvTransactionTitle,
      @NonNull ItemHomeMonthBalanceBinding vMonth) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rcv = rcv;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
    this.tvTransactionTitle = tvTransactionTitle;
    this.vMonth = vMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUndecidedTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUndecidedTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, though a non-null parent still
    // supplies layout params. Attachment happens below, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_undecided_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUndecidedTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this block with id still naming the view that was missing. Lookups
    // stop at the first miss: if rcv is absent, toolbar and the later ids are never checked.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTransactionTitle;
      TextView tvTransactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionTitle == null) {
        break missingId;
      }

      id = R.id.vMonth;
      View vMonth = ViewBindings.findChildViewById(rootView, id);
      if (vMonth == null) {
        break missingId;
      }
      ItemHomeMonthBalanceBinding binding_vMonth = ItemHomeMonthBalanceBinding.bind(vMonth);

      return new FragmentUndecidedTransferBinding((ConstraintLayout) rootView, appbar, rcv, toolbar,
          tvCount, tvTransactionTitle, binding_vMonth);
    }
    // getResourceName turns the integer into its package:type/entry form, so the message ends in,
    // for example, id/vMonth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
