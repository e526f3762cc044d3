/*
 * Pulls the reset button, device list and toolbar out of the device manager layout and keeps them
 * with the root in one immutable holder. inflate loads the layout and delegates to bind. bind
 * checks each view in turn and throws on the first one that is absent, so every public field is
 * non-null on any instance it returns. Nothing here sets listeners or adapters; callers do that on
 * the exposed fields.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.fragment_device_manager: the signed-in devices and the button that resets the
 * password.
 */
public final class FragmentDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A MaterialButton with no click handling attached in this class.
   */
  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDeviceManagerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnReset, @NonNull RecyclerView rcv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.rcv = rcv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no container layout params.
   */
  @NonNull
  public static FragmentDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is added with parent.addView
   * once inflation is done.
   */
  @NonNull
  public static FragmentDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceManagerBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and falls through to the exception with id still holding the
    // failed lookup. For example, a layout lacking btnReset stops at the first check, with id
    // equal to R.id.btnReset.
    missingId: {
      id = R.id.btnReset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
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

      // The root cast runs only after all three views are found; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentDeviceManagerBinding((LinearLayout) rootView, btnReset, rcv, toolbar);
    }
    // getResourceName turns the id into a readable name such as package:id/rcv for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
