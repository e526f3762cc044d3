/*
 * Wraps the support layout, whose root FrameLayout is also the container. bind does no child
 * lookups, so it cannot fail on a missing id; the cast of the root is its only check.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.activity_support. SupportActivity puts its fragments into the root,
 * R.id.container.
 */
public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both fields.
   */
  @NonNull
  public final FrameLayout container;

  private ActivitySupportBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // No findChildViewById here because the container id belongs to the root itself. A root that
    // is not a FrameLayout throws a ClassCastException on this line instead of the missing-view
    // error.
    FrameLayout container = (FrameLayout) rootView;
    return new ActivitySupportBinding((FrameLayout) rootView, container);
  }
}
