/*
 * Gives typed access to the worm-dot view: a RelativeLayout root with a single ImageView. The
 * inflate overloads inflate the layout unattached, add the root to the parent only when asked, and
 * hand it to bind, which builds the binding or throws naming the missing id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ViewWormDotBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView wormDot;

  private ViewWormDotBinding(RelativeLayout rootView, ImageView wormDot) {
    this.rootView = rootView;
    this.wormDot = wormDot;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ViewWormDotBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWormDotBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the dot root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.view_worm_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewWormDotBinding bind(View rootView) {
    // Leaves the block when the required child view is missing; id then names it.
    int id;
    missingId: {
      id = R.id.worm_dot;
      ImageView wormDot = ViewBindings.findChildViewById(rootView, id);
      if (wormDot == null) {
        break missingId;
      }

      // Assumes the root is a RelativeLayout; any other root type throws ClassCastException.
      return new ViewWormDotBinding((RelativeLayout) rootView, wormDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
