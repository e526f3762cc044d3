/*
 * Turns the fragment_home_v2 layout into an object holding typed references to its views, so
 * callers read fields instead of searching by ID. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up every required child once and throws naming the first absent
 * ID, or else hands all of them to the private constructor. The root must be a SwipeRefreshLayout,
 * and it is both getRoot's result and the refreshLayout field.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import tw.com.obvarel.obvarel.R;

public final class FragmentHomeV2Binding implements ViewBinding {
  /**
   * Top view of the inflated layout, typed as SwipeRefreshLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnSync;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ExtendedFloatingActionButton fabSync;

  @NonNull
  public final ViewFlipper flipSync;

  @NonNull
  public final LottieAnimationView lav;

  /**
   * Not a view but a nested binding built from the child with ID notice, giving access to that
   * child's own views.
   */
  @NonNull
  public final CustomNoticeActionBinding notice;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Same object as rootView: bind takes it from the root cast rather than from an ID lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSyncTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentHomeV2Binding(@NonNull SwipeRefreshLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton btnSync, @NonNull ConstraintLayout cl,
      @NonNull ExtendedFloatingActionButton fabSync, @NonNull ViewFlipper flipSync,
      @NonNull LottieAnimationView lav, @NonNull CustomNoticeActionBinding notice,
      @NonNull RecyclerView rcv, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView tvDate, @NonNull TextView tvSyncTime) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnSync = btnSync;
    this.cl = cl;
    this.fabSync = fabSync;
    this.flipSync = flipSync;
    this.lav = lav;
    this.notice = notice;
    this.rcv = rcv;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvSyncTime = tvSyncTime;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, layout parameters declared on the root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters, with attaching left
    // false. The root is added by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_home_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV2Binding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one breaks out to the error below.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that view's ID, while a
    // full pass returns from inside the block.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Lookups run in this fixed order. With appbar present but btnSync absent, id is
      // R.id.btnSync when the block is left.
      id = R.id.btnSync;
      MaterialButton btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.fabSync;
      ExtendedFloatingActionButton fabSync = ViewBindings.findChildViewById(rootView, id);
      if (fabSync == null) {
        break missingId;
      }

      id = R.id.flipSync;
      ViewFlipper flipSync = ViewBindings.findChildViewById(rootView, id);
      if (flipSync == null) {
        break missingId;
      }

      id = R.id.lav;
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.notice;
      // Found as a plain View because it only feeds CustomNoticeActionBinding.bind, which builds
      // the nested binding stored in notice.
      View notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }
      CustomNoticeActionBinding binding_notice = CustomNoticeActionBinding.bind(notice);

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      // No lookup here; the root itself is used, and the cast throws ClassCastException if the
      // layout's top view is not a SwipeRefreshLayout.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSyncTime;
      TextView tvSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncTime == null) {
        break missingId;
      }

      return new FragmentHomeV2Binding((SwipeRefreshLayout) rootView, appbar, btnSync, cl, fabSync,
          flipSync, lav, binding_notice, rcv, refreshLayout, title, toolbar, tvDate, tvSyncTime);
    }
    // id still holds the first ID that was not found, so only that view is named. For example:
    // "Missing required view with ID: tw.com.obvarel.obvarel:id/rcv".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause, and nothing in this
    // class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
