/*
 * Binds the views of the fragment_sync_records layout to final fields: an app bar, a Group, an
 * image, a RecyclerView, a toolbar and two text views. bind looks up seven ids below the root in
 * order. It returns a new instance only if all are present and otherwise throws with the resource
 * name of the first missing one. inflate builds the layout and then defers to bind.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentSyncRecordsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appbar;

  /**
   * A ConstraintLayout Group, which references other views; it must still exist in the layout, or
   * bind throws.
   */
  public final Group emptyGroup;

  public final ImageView ivMail;

  public final RecyclerView rcv;

  public final Toolbar toolbar;

  public final TextView tvEmpty;

  /**
   * Looked up in bind by R.id.tvNoNiti, so renaming that id in the layout also requires changing
   * that lookup.
   */
  public final TextView tvNoNiti;

  private FragmentSyncRecordsBinding(ConstraintLayout rootView,
      AppBarLayout appbar, Group emptyGroup, ImageView ivMail,
      RecyclerView rcv, Toolbar toolbar, TextView tvEmpty,
      TextView tvNoNiti) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emptyGroup = emptyGroup;
    this.ivMail = ivMail;
    this.rcv = rcv;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvNoNiti = tvNoNiti;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSyncRecordsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here with addView rather than by the inflater; attachToParent true requires
   * a non-null parent.
   */
  public static FragmentSyncRecordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sync_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSyncRecordsBinding bind(View rootView) {
    int id;
    // Seven lookups run in field order. A null breaks out with id set to the view that was not
    // found, so later views are never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.ivMail;
      ImageView ivMail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMail == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvNoNiti;
      TextView tvNoNiti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoNiti == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the cast requires a ConstraintLayout root.
      return new FragmentSyncRecordsBinding((ConstraintLayout) rootView, appbar, emptyGroup, ivMail,
          rcv, toolbar, tvEmpty, tvNoNiti);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
