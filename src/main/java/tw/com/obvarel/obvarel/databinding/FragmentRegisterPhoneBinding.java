/*
 * Binds the fragment_register_phone layout under a ConstraintLayout root: a next button, a
 * toolbar, two text views and an included phone-input section. bind looks each id up in field
 * order. For the included section it hands the found view to ViewPhoneInputTextBinding.bind, so
 * callers reach those inner views through a nested binding. A NullPointerException naming the
 * first missing id is thrown when any of the five ids is absent.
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

public final class FragmentRegisterPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPhoneLab;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a nested binding built from the view with id vPhoneInput, rather than that view itself.
   */
  @NonNull
  public final ViewPhoneInputTextBinding vPhoneInput;

  private FragmentRegisterPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull Toolbar toolbar, @NonNull TextView tvPhoneLab,
      @NonNull TextView tvTitle, @NonNull ViewPhoneInputTextBinding vPhoneInput) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.toolbar = toolbar;
    this.tvPhoneLab = tvPhoneLab;
    this.tvTitle = tvTitle;
    this.vPhoneInput = vPhoneInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind receives the layout root. addView then
    // attaches it when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPhoneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPhoneLab;
      TextView tvPhoneLab = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vPhoneInput;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // left to the nested bind call.
      View vPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneInput == null) {
        break missingId;
      }
      // Runs only after the id was found. Any exception thrown inside
      // ViewPhoneInputTextBinding.bind propagates out of this method instead of being reported
      // through the missingId block.
      ViewPhoneInputTextBinding binding_vPhoneInput = ViewPhoneInputTextBinding.bind(vPhoneInput);

      return new FragmentRegisterPhoneBinding((ConstraintLayout) rootView, btnNext, toolbar,
          tvPhoneLab, tvTitle, binding_vPhoneInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
