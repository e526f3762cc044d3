/*
 * Binds the account-binding form: a ConstraintLayout root, also exposed as clLayout, with a next
 * button, a toolbar, two text views and two included input blocks. bind looks up each child in
 * order. For the two includes, it binds the found view with that layout's own binding class, so
 * those fields are nested bindings rather than views. A missing view at either level stops the
 * whole bind: the outer block throws naming its own id, and the nested bind calls can throw for
 * ids inside the included layouts.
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

/**
 * Binds R.layout.fragment_bind_account, used as a screen and inflated from the bind bottom
 * sheets' stub: one of the phone and email inputs is shown, with the next button below.
 */
public final class FragmentBindAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBindInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * A nested binding built from the view found under R.id.vEmailInput, not a View itself. Controls
   * inside that input are reached through this binding.
   */
  @NonNull
  public final ViewDefaultInputTextBinding vEmailInput;

  @NonNull
  public final ViewPhoneInputTextBinding vPhoneInput;

  private FragmentBindAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull ConstraintLayout clLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvBindInfo, @NonNull TextView tvTitle,
      @NonNull ViewDefaultInputTextBinding vEmailInput,
      @NonNull ViewPhoneInputTextBinding vPhoneInput) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clLayout = clLayout;
    this.toolbar = toolbar;
    this.tvBindInfo = tvBindInfo;
    this.tvTitle = tvTitle;
    this.vEmailInput = vEmailInput;
    this.vPhoneInput = vPhoneInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the root gets parent's layout parameters without
    // being added. The addView below does the adding only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root itself serves as clLayout, so there is no lookup and id still holds R.id.btnNext.
      // The next step sets id to R.id.toolbar before its search.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBindInfo;
      TextView tvBindInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBindInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vEmailInput;
      View vEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (vEmailInput == null) {
        break missingId;
      }
      // The found view is passed to the included layout's own bind. That call can throw for a
      // missing child of its own before this constructor runs, and that error is separate from the
      // one thrown below.
      ViewDefaultInputTextBinding binding_vEmailInput = ViewDefaultInputTextBinding.bind(vEmailInput);

      id = R.id.vPhoneInput;
      View vPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneInput == null) {
        break missingId;
      }
      // Same two-step pattern for the phone input. id is set to R.id.vPhoneInput first, so its
      // absence is reported by this block, while failures inside the included view come from the
      // nested bind.
      ViewPhoneInputTextBinding binding_vPhoneInput = ViewPhoneInputTextBinding.bind(vPhoneInput);

      // Passes the nested bindings, not the raw included views, so callers reach the inputs
      // through vEmailInput and vPhoneInput.
      return new FragmentBindAccountBinding((ConstraintLayout) rootView, btnNext, clLayout, toolbar,
          tvBindInfo, tvTitle, binding_vEmailInput, binding_vPhoneInput);
    }
    // Only a failed outer lookup reaches this line. Errors raised inside the nested bind calls
    // leave bind directly from those calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
