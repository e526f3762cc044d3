/*
 * Binds fragment_forgot_password to typed references: a button, a TabLayout, a Toolbar, two
 * titles, a divider and two included input layouts, with the root ConstraintLayout reused as
 * clLayout. inflate builds the tree unattached, optionally adds it to a parent, and passes the
 * root to bind. bind looks up each child by ID, wraps the two included views in their own binding
 * classes, and builds the object only when every lookup succeeds. Callers reach the email and
 * phone inputs through the nested ViewDefaultInputTextBinding and ViewPhoneInputTextBinding
 * objects, not through Views.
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
import com.google.android.material.tabs.TabLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * The same object as the root returned by getRoot, exposed under its layout ID.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * A nested binding for the included email input layout. Its inner views are reached through that
   * binding's fields.
   */
  @NonNull
  public final ViewDefaultInputTextBinding vEmailInput;

  /**
   * A nested binding for the included phone input layout, built the same way as vEmailInput but
   * with a different binding class.
   */
  @NonNull
  public final ViewPhoneInputTextBinding vPhoneInput;

  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull ConstraintLayout clLayout, @NonNull View divider,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull ViewDefaultInputTextBinding vEmailInput,
      @NonNull ViewPhoneInputTextBinding vPhoneInput) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clLayout = clLayout;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvSubTitle = tvSubTitle;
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
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's root, which bind casts to
    // ConstraintLayout. Attaching afterwards through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root doubles as clLayout, so this entry needs no lookup and never sets id. A root of
      // another class fails here with ClassCastException.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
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
      // The include's root view is found first under vEmailInput, then wrapped by
      // ViewDefaultInputTextBinding.bind, which produces the nested binding stored in the field.
      ViewDefaultInputTextBinding binding_vEmailInput = ViewDefaultInputTextBinding.bind(vEmailInput);

      id = R.id.vPhoneInput;
      View vPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneInput == null) {
        break missingId;
      }
      // Wrapped in ViewPhoneInputTextBinding rather than the default input binding. The declared
      // type has to match what the included layout provides.
      ViewPhoneInputTextBinding binding_vPhoneInput = ViewPhoneInputTextBinding.bind(vPhoneInput);

      // Reached only after all six lookups succeed and both included views are wrapped. The final
      // cast repeats the one made for clLayout.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, btnNext, clLayout,
          divider, tabLayout, toolbar, tvSubTitle, tvTitle, binding_vEmailInput, binding_vPhoneInput);
    }
    // id holds the failed lookup's ID. For example, if tvTitle and vEmailInput are both absent,
    // tvTitle is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
