/*
 * Binds the announcement center: a ConstraintLayout holding a Group for the empty state, the
 * notification list, a toolbar and a message text. bind checks the four ids in field order
 * (emptyGroup, rcvNotification, toolbar, tvMessage), and any failure ends in a
 * NullPointerException naming the first one missing. The constructor runs only after every lookup
 * succeeds.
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
 * Binds R.layout.fragment_announce_center: the announcement list, the empty message group shown
 * once a load finds nothing, and the toolbar with the record and all-read items.
 */
public final class FragmentAnnounceCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that is not a parent of the empty-state views. Its
   * visibility is applied to each view it references, so toggling it shows or hides those views
   * together.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final RecyclerView rcvNotification;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMessage;

  private FragmentAnnounceCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyGroup, @NonNull RecyclerView rcvNotification, @NonNull Toolbar toolbar,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.rcvNotification = rcvNotification;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnounceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnounceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView separately means the root is
    // added to parent at most once. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_announce_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnounceCenterBinding bind(@NonNull View rootView) {
    int id;
    // For example, if emptyGroup is found but rcvNotification is not, id holds
    // R.id.rcvNotification at the break. The error names the list, and toolbar and tvMessage are
    // never searched.
    missingId: {
      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.rcvNotification;
      RecyclerView rcvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rcvNotification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws a ClassCastException
      // otherwise.
      return new FragmentAnnounceCenterBinding((ConstraintLayout) rootView, emptyGroup,
          rcvNotification, toolbar, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
