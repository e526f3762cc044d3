/*
 * Binds the invoice-list layout, resolving eleven descendant views plus the root into final fields
 * so callers use them without repeated lookups. inflate creates R.layout.fragment_invoice_list and
 * passes it to bind. bind checks each required id in order and either builds the object or throws
 * naming the first absent id. The root is exposed twice, as getRoot's value and as the container
 * field.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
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

public final class FragmentInvoiceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout cashContainer;

  /**
   * Always the same object as rootView, because bind assigns the cast root to it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView reviewRecyclerView;

  @NonNull
  public final Spinner spinSort;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvNone;

  /**
   * Receives rootView and container as the same reference from bind and stores both without
   * checking.
   */
  private FragmentInvoiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout cashContainer,
      @NonNull ConstraintLayout container, @NonNull ProgressBar loadingProgress,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView reviewRecyclerView, @NonNull Spinner spinSort, @NonNull Toolbar toolbar,
      @NonNull TextView tvContent, @NonNull TextView tvImport, @NonNull TextView tvNone) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cashContainer = cashContainer;
    this.container = container;
    this.loadingProgress = loadingProgress;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.reviewRecyclerView = reviewRecyclerView;
    this.spinSort = spinSort;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvImport = tvImport;
    this.tvNone = tvNone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_invoice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceListBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so that the error path can name whichever view was missing.
    int id;
    // Lookups run in field order, except for container, which is taken from the root by a cast
    // because ViewBindings.findChildViewById searches only the children's subtrees and would not
    // return rootView itself.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cashContainer;
      ConstraintLayout cashContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashContainer == null) {
        break missingId;
      }

      // The root view itself serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The field is reviewRecyclerView but the id looked up is R.id.review_recyclerView; you need
      // both names when tracing this view.
      id = R.id.review_recyclerView;
      RecyclerView reviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.spinSort;
      Spinner spinSort = ViewBindings.findChildViewById(rootView, id);
      if (spinSort == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvImport;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tvNone;
      TextView tvNone = ViewBindings.findChildViewById(rootView, id);
      if (tvNone == null) {
        break missingId;
      }

      // Passes the same cast root as rootView and container. If the root were not a
      // ConstraintLayout, the earlier cast for container would already have thrown
      // ClassCastException, unless appbar or cashContainer had failed its lookup first.
      return new FragmentInvoiceListBinding((ConstraintLayout) rootView, appbar, cashContainer,
          container, loadingProgress, progressBar, recyclerView, reviewRecyclerView, spinSort,
          toolbar, tvContent, tvImport, tvNone);
    }
    // Example: with appbar and cashContainer present but spinSort absent, id is R.id.spinSort
    // here, and only the views before it were looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
