/*
 * Holds typed references to the views of the fragment_login_password layout: a toolbar, two text
 * views, a button and an included password input. bind looks each one up by id in order, stops at
 * the first that is absent, and throws with its resource name. The password input is found as a
 * plain View and then handed to ViewDefaultInputTextBinding.bind, so this class exposes a nested
 * binding rather than the view itself.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class FragmentLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewDefaultInputTextBinding vPasswordInput;

  private FragmentLoginPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull Toolbar toolbar, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvTitle, @NonNull ViewDefaultInputTextBinding vPasswordInput) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.toolbar = toolbar;
    this.tvForgetPwd = tvForgetPwd;
    this.tvTitle = tvTitle;
    this.vPasswordInput = vPasswordInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand below. That keeps root as the layout's own
    // top view, which bind expects, rather than parent.
    View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPasswordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The labeled block lets every failed lookup share one exit: a break jumps to the throw, with
    // id naming the view that was missing.
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vPasswordInput;
      // This is typed as View because the id marks an included layout. Only its presence is
      // checked here, and its children are resolved by the nested binding on the next line.
      View vPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordInput == null) {
        break missingId;
      }
      // This nested bind runs only after the four other views were found. Any exception it raises
      // propagates unchanged out of this method.
      ViewDefaultInputTextBinding binding_vPasswordInput = ViewDefaultInputTextBinding.bind(vPasswordInput);

      return new FragmentLoginPasswordBinding((ConstraintLayout) rootView, btnLogin, toolbar,
          tvForgetPwd, tvTitle, binding_vPasswordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
