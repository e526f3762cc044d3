/*
 * Keeps typed references to the root and five views under it, so callers don't need repeated
 * findViewById calls. Callers either call inflate, which builds the tree from the layout and
 * passes it to bind, or call bind on a tree that is already inflated. bind looks up every view
 * once and returns a complete instance. If any view is absent it throws an exception naming the
 * first absent view, so a caller never receives a half-filled binding. The fields are final, so an
 * instance never changes after it is built.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.fragment_bind_management: the bound accounts, the empty-state title and
 * message, and the toolbar whose first item unbinds.
 */
public final class FragmentBindManagementBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot hands it back for attaching or
   * returning as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so a single call
   * shows or hides all of them together.
   */
  @NonNull
  public final Group gEmptyState;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and it only calls this after every
   * lookup has succeeded.
   */
  private FragmentBindManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gEmptyState, @NonNull RecyclerView rcv, @NonNull Toolbar toolBar,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gEmptyState = gEmptyState;
    this.rcv = rcv;
    this.toolBar = toolBar;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static FragmentBindManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given attachToParent false even when the caller wants attaching, so parent
    // only supplies layout params at this point.
    View root = inflater.inflate(R.layout.fragment_bind_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindManagementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id set to
    // the view that was missing. For example, if tvMessage is absent, gEmptyState, rcv and toolBar
    // pass and id ends as R.id.tvMessage.
    missingId: {
      id = R.id.gEmptyState;
      Group gEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (gEmptyState == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new FragmentBindManagementBinding((ConstraintLayout) rootView, gEmptyState, rcv,
          toolBar, tvMessage, tvTitle);
    }
    // Maps the numeric id to its resource name, of the form package:id/entry, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
