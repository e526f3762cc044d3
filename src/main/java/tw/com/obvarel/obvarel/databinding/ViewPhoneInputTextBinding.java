/*
 * Binds a constraint layout holding a country code picker, a phone text field inside a
 * TextInputLayout and a label to typed fields. The inflate overloads inflate
 * R.layout.view_phone_input_text and delegate to bind. bind finds each child by id and passes them
 * to the private constructor. Any child not found makes bind throw a NullPointerException carrying
 * that child's resource name.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.CountryCodePicker;

import tw.com.obvarel.obvarel.R;

public final class ViewPhoneInputTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final TextInputEditText edtPhone;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final TextView tvPhoneLab;

  private ViewPhoneInputTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker countryPicker, @NonNull TextInputEditText edtPhone,
      @NonNull TextInputLayout phoneInputLayout, @NonNull TextView tvPhoneLab) {
    this.rootView = rootView;
    this.countryPicker = countryPicker;
    this.edtPhone = edtPhone;
    this.phoneInputLayout = phoneInputLayout;
    this.tvPhoneLab = tvPhoneLab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching here would make inflate return
    // the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_phone_input_text, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order countryPicker, edtPhone, phoneInputLayout, tvPhoneLab, and
   * the first one absent is the one named in the exception.
   */
  @NonNull
  public static ViewPhoneInputTextBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.countryPicker;
      CountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      TextInputEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.tvPhoneLab;
      TextView tvPhoneLab = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLab == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all four lookups succeed. A root of another
      // type therefore throws ClassCastException here, not the missing-view error.
      return new ViewPhoneInputTextBinding((ConstraintLayout) rootView, countryPicker, edtPhone,
          phoneInputLayout, tvPhoneLab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
