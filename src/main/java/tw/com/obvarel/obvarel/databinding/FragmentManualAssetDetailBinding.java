/*
 * Holds typed references to the views of the fragment_manual_asset_detail layout. Its
 * CoordinatorLayout root contains an app bar and toolbar, balance label and value, a note, a
 * transaction list with its label, an empty-state group with image and text, and a floating action
 * button. bind finds all eleven views by id in a fixed order. The first missing one ends the
 * search and is named in a NullPointerException; otherwise bind returns an instance whose fields
 * never change.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class FragmentManualAssetDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
   * one field can show or hide several views at once. Which views it covers is set in the layout,
   * not here.
   */
  @NonNull
  public final Group emptyStateGroup;

  @NonNull
  public final ShapeableImageView emptyStateImage;

  @NonNull
  public final MaterialTextView emptyStateText;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final TextView note;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView transactionDetailLabel;

  /**
   * Only the RecyclerView itself is bound. Its row views are created later by whatever adapter is
   * attached, so they have no fields here.
   */
  @NonNull
  public final RecyclerView transactionDetailList;

  @NonNull
  public final TextView tvBalanceLabel;

  @NonNull
  public final TextView tvBalanceValue;

  private FragmentManualAssetDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Group emptyStateGroup,
      @NonNull ShapeableImageView emptyStateImage, @NonNull MaterialTextView emptyStateText,
      @NonNull FloatingActionButton fabAdd, @NonNull TextView note, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView transactionDetailLabel,
      @NonNull RecyclerView transactionDetailList, @NonNull TextView tvBalanceLabel,
      @NonNull TextView tvBalanceValue) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emptyStateGroup = emptyStateGroup;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
    this.fabAdd = fabAdd;
    this.note = note;
    this.toolbar = toolbar;
    this.transactionDetailLabel = transactionDetailLabel;
    this.transactionDetailList = transactionDetailList;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvBalanceValue = tvBalanceValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manual_asset_detail, parent, false);
    // The manual addView keeps root as the layout's own CoordinatorLayout, because letting inflate
    // attach would return parent instead. parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualAssetDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block to the throw after it, with id still set to that
    // view's id. For example, if fabAdd were missing, the message names its resource, and the six
    // views after it are never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.emptyStateGroup;
      Group emptyStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateGroup == null) {
        break missingId;
      }

      id = R.id.emptyStateImage;
      ShapeableImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      MaterialTextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transactionDetailLabel;
      MaterialTextView transactionDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailLabel == null) {
        break missingId;
      }

      id = R.id.transactionDetailList;
      RecyclerView transactionDetailList = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailList == null) {
        break missingId;
      }

      id = R.id.tvBalanceLabel;
      TextView tvBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvBalanceValue;
      TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a CoordinatorLayout
      // still goes through all eleven searches before throwing ClassCastException at this cast.
      return new FragmentManualAssetDetailBinding((CoordinatorLayout) rootView, appbar,
          emptyStateGroup, emptyStateImage, emptyStateText, fabAdd, note, toolbar,
          transactionDetailLabel, transactionDetailList, tvBalanceLabel, tvBalanceValue);
    }
    // getResourceName gives the id's package-qualified name, so the message reads as a resource
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
