/*
 * Collects the seven views of the fragment_profile layout under a CoordinatorLayout root into
 * final fields: app bar, toolbar, title and account text, profile image, list and support button.
 * inflate creates the tree and delegates to bind. bind finds each child by id in declaration order
 * and either builds the binding with every field filled or throws a NullPointerException naming
 * the first absent id. The fields refer to views inside the tree passed to bind, so no further
 * lookups are needed.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import tw.com.obvarel.obvarel.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ExtendedFloatingActionButton fabSupport;

  @NonNull
  public final ImageView imgProfilePhoto;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvProfileAccount;

  @NonNull
  public final TextView tvTitle;

  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ExtendedFloatingActionButton fabSupport,
      @NonNull ImageView imgProfilePhoto, @NonNull RecyclerView rcv, @NonNull Toolbar toolbar,
      @NonNull TextView tvProfileAccount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fabSupport = fabSupport;
    this.imgProfilePhoto = imgProfilePhoto;
    this.rcv = rcv;
    this.toolbar = toolbar;
    this.tvProfileAccount = tvProfileAccount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attachment, so the root's layout attributes are not turned
    // into layout parameters of any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Passing false keeps the return value as
    // the layout's root view, which bind needs, while parent still contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the descendants of rootView, so each view may sit at any depth,
      // for instance inside the app bar.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fabSupport;
      ExtendedFloatingActionButton fabSupport = ViewBindings.findChildViewById(rootView, id);
      if (fabSupport == null) {
        break missingId;
      }

      id = R.id.imgProfilePhoto;
      ImageView imgProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePhoto == null) {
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

      id = R.id.tvProfileAccount;
      TextView tvProfileAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileAccount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means all seven lookups succeeded; the root must also be a CoordinatorLayout
      // or the cast throws ClassCastException.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, appbar, fabSupport,
          imgProfilePhoto, rcv, toolbar, tvProfileAccount, tvTitle);
    }
    // id still holds the value of the failed lookup, so getResourceName turns it into the
    // package-qualified id name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
