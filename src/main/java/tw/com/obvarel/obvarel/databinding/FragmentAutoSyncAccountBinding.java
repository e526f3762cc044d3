/*
 * Binds a layout holding one list view under a ConstraintLayout root. Both inflate overloads build
 * the view tree and pass it to bind, which finds the list by id and throws if it is absent, so
 * every returned binding has a non-null list.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class FragmentAutoSyncAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountList;

  private FragmentAutoSyncAccountBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView accountList) {
    this.rootView = rootView;
    this.accountList = accountList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoSyncAccountBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoSyncAccountBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is false so that inflate returns the layout's own root; with true, LayoutInflater
    // would return the parent instead. The parent still supplies layout params, and attaching is
    // done by hand below, which requires a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_auto_sync_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoSyncAccountBinding bind(@NonNull final View rootView) {
    final RecyclerView accountList = ViewBindings.findChildViewById(rootView, R.id.accountList);
    // A missing list stops binding here, and the message carries the id's full resource name.
    if (accountList == null) {
      throw new NullPointerException(
              "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.accountList)));
    }
    // The cast needs the layout's root to be a ConstraintLayout, or a ClassCastException is
    // thrown.
    return new FragmentAutoSyncAccountBinding((ConstraintLayout) rootView, accountList);
  }
}
