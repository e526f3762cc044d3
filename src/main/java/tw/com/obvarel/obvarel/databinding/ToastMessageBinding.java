/*
 * Binds the toast_message layout, whose root is itself the only TextView. bind exposes that single
 * view twice, through getRoot and through toastMessage, so both refer to the same object.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tw.com.obvarel.obvarel.R;

/**
 * View binding for the {@code toast_message} layout.
 */
@SuppressWarnings("unused")
public final class ToastMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toastMessage;

  private ToastMessageBinding(@NonNull TextView rootView, @NonNull TextView toastMessage) {
    this.rootView = rootView;
    this.toastMessage = toastMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving placement of the TextView to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastMessageBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this explicit null check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // toastMessage is the root view itself, not a child found by id, so setting text on it changes
    // the root.
    TextView toastMessage = (TextView) rootView;

    return new ToastMessageBinding((TextView) rootView, toastMessage);
  }
}
