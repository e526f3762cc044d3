/*
 * Holds typed references to the views of the fragment_account_sort layout: an app bar, a toolbar,
 * two sort buttons, a MaterialButtonToggleGroup and a RecyclerView. The inflate overloads create
 * the tree and delegate to bind, and bind resolves every child by id before calling the private
 * constructor. The result is all-or-nothing: either every field is filled with a non-null view, or
 * bind throws and no binding exists. The fields are final, so callers read them and change only
 * the views they point to.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import tw.com.obvarel.obvarel.R;

public final class FragmentAccountSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnSort1;

  @NonNull
  public final MaterialButton btnSort2;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAccountSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton btnSort1,
      @NonNull MaterialButton btnSort2, @NonNull RecyclerView rcv,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnSort1 = btnSort1;
    this.btnSort2 = btnSort2;
    this.rcv = rcv;
    this.toggleGroup = toggleGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container; the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned root is the layout's root even
    // when a parent is given; attachToParent set to true needs a non-null parent, because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.fragment_account_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSortBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Views are checked in the order listed, so a layout missing both btnSort2 and toolbar fails
    // naming btnSort2, the earlier lookup.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnSort1;
      MaterialButton btnSort1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSort1 == null) {
        break missingId;
      }

      id = R.id.btnSort2;
      MaterialButton btnSort2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSort2 == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      // The toggle group is looked up by its own id, just as the two buttons above are; bind does
      // not reach the buttons through it.
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new FragmentAccountSortBinding((ConstraintLayout) rootView, appbar, btnSort1, btnSort2,
          rcv, toggleGroup, toolbar);
    }
    // id still holds the lookup that failed, so its resource name, in package:id/entry form,
    // identifies the missing view in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
