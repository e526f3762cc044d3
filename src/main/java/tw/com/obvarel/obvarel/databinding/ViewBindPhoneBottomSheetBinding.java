/*
 * Binds the phone-binding bottom sheet, a ConstraintLayout holding two ViewStubs. bind finds
 * codeStub first, then phoneStub, and throws naming the first id it cannot find.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ViewBindPhoneBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the ViewStub itself, not the layout it later inflates. ViewStub.inflate() replaces the
   * stub in the hierarchy with the new view and returns that view.
   */
  @NonNull
  public final ViewStub codeStub;

  @NonNull
  public final ViewStub phoneStub;

  private ViewBindPhoneBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub codeStub, @NonNull ViewStub phoneStub) {
    this.rootView = rootView;
    this.codeStub = codeStub;
    this.phoneStub = phoneStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBindPhoneBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBindPhoneBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bind_phone_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBindPhoneBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.codeStub;
      ViewStub codeStub = ViewBindings.findChildViewById(rootView, id);
      if (codeStub == null) {
        break missingId;
      }

      id = R.id.phoneStub;
      ViewStub phoneStub = ViewBindings.findChildViewById(rootView, id);
      if (phoneStub == null) {
        break missingId;
      }

      // Both stubs were found. The root is cast to ConstraintLayout here, which throws if the
      // layout's root is another class.
      return new ViewBindPhoneBottomSheetBinding((ConstraintLayout) rootView, codeStub, phoneStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
