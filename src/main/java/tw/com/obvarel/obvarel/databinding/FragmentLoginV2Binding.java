/*
 * Holds typed references to the views of the fragment_login_v2 layout, whose root is a
 * NestedScrollView. Inside are a ConstraintLayout, a logo, three text views, three buttons, a
 * divider and three included input layouts. bind searches for each view by id in a fixed order and
 * stops at the first missing one, throwing with its resource name; otherwise it returns an
 * instance whose final fields stay fixed. The three inputs are exposed as nested binding objects,
 * built by passing each found include root to its own binding class.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class FragmentLoginV2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnChangeMode;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final TextView orLab;

  /**
   * This is the same object as the root returned by getRoot, because bind fills both from the one
   * view it was given.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final ViewDefaultInputTextBinding vEmailInput;

  @NonNull
  public final ViewDefaultInputTextBinding vPasswordInput;

  @NonNull
  public final ViewPhoneInputTextBinding vPhoneInput;

  private FragmentLoginV2Binding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnChangeMode, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnRegister, @NonNull ConstraintLayout clLayout,
      @NonNull View divider, @NonNull AppCompatImageView imgLogo, @NonNull TextView orLab,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvWelcome, @NonNull ViewDefaultInputTextBinding vEmailInput,
      @NonNull ViewDefaultInputTextBinding vPasswordInput,
      @NonNull ViewPhoneInputTextBinding vPhoneInput) {
    this.rootView = rootView;
    this.btnChangeMode = btnChangeMode;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.clLayout = clLayout;
    this.divider = divider;
    this.imgLogo = imgLogo;
    this.orLab = orLab;
    this.scrollView = scrollView;
    this.tvForgetPassword = tvForgetPassword;
    this.tvWelcome = tvWelcome;
    this.vEmailInput = vEmailInput;
    this.vPasswordInput = vPasswordInput;
    this.vPhoneInput = vPhoneInput;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached. The caller
    // adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_v2, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginV2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each step writes id before searching, so a break leaves id naming the failing view. If
    // tvWelcome were absent, the message would name R.id.tvWelcome, and the three input layouts
    // after it would never be looked up.
    missingId: {
      id = R.id.btnChangeMode;
      MaterialButton btnChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMode == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.clLayout;
      // Here clLayout is a child found by id, not the root. The root is the scroll view cast
      // further down.
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.orLab;
      TextView orLab = ViewBindings.findChildViewById(rootView, id);
      if (orLab == null) {
        break missingId;
      }

      // There is no lookup and no null check here because the scroll view is the root. A root of
      // another type throws ClassCastException at this cast.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.vEmailInput;
      View vEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (vEmailInput == null) {
        break missingId;
      }
      // Each include is bound right after it is found. A failure inside the email input's binding
      // therefore surfaces before the password and phone inputs are searched.
      ViewDefaultInputTextBinding binding_vEmailInput = ViewDefaultInputTextBinding.bind(vEmailInput);

      id = R.id.vPasswordInput;
      View vPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordInput == null) {
        break missingId;
      }
      ViewDefaultInputTextBinding binding_vPasswordInput = ViewDefaultInputTextBinding.bind(vPasswordInput);

      id = R.id.vPhoneInput;
      View vPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneInput == null) {
        break missingId;
      }
      // The phone input is bound with ViewPhoneInputTextBinding rather than the class used for the
      // email and password inputs.
      ViewPhoneInputTextBinding binding_vPhoneInput = ViewPhoneInputTextBinding.bind(vPhoneInput);

      return new FragmentLoginV2Binding((NestedScrollView) rootView, btnChangeMode, btnLogin,
          btnRegister, clLayout, divider, imgLogo, orLab, scrollView, tvForgetPassword, tvWelcome,
          binding_vEmailInput, binding_vPasswordInput, binding_vPhoneInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
