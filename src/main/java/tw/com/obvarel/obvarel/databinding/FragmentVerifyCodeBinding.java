/*
 * Binds fragment_verify_code. bind looks up a button, an input layout and its edit text, a toolbar
 * and four text views below the root, stopping at the first missing id. codeLayout needs no lookup
 * because it is the root itself, so the object holds the same ConstraintLayout twice, once for
 * getRoot and once as codeLayout. Both inflate overloads end in bind, so if the layout drops any
 * of these ids, construction throws.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGoOn;

  @NonNull
  public final TextInputLayout codeInputLayout;

  @NonNull
  public final ConstraintLayout codeLayout;

  @NonNull
  public final TextInputEditText edtCode;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvResent;

  @NonNull
  public final TextView tvSendToLab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceAuth;

  private FragmentVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGoOn, @NonNull TextInputLayout codeInputLayout,
      @NonNull ConstraintLayout codeLayout, @NonNull TextInputEditText edtCode,
      @NonNull Toolbar toolBar, @NonNull TextView tvResent, @NonNull TextView tvSendToLab,
      @NonNull TextView tvTitle, @NonNull TextView tvVoiceAuth) {
    this.rootView = rootView;
    this.btnGoOn = btnGoOn;
    this.codeInputLayout = codeInputLayout;
    this.codeLayout = codeLayout;
    this.edtCode = edtCode;
    this.toolBar = toolBar;
    this.tvResent = tvResent;
    this.tvSendToLab = tvSendToLab;
    this.tvTitle = tvTitle;
    this.tvVoiceAuth = tvVoiceAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so a null parent is only valid when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnGoOn;
      MaterialButton btnGoOn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoOn == null) {
        break missingId;
      }

      id = R.id.codeInputLayout;
      TextInputLayout codeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeInputLayout == null) {
        break missingId;
      }

      // codeLayout comes from the root because findChildViewById searches only below the root. The
      // cast throws ClassCastException if the root is any other type. This step leaves id
      // unchanged, so a later miss still reports the correct name.
      ConstraintLayout codeLayout = (ConstraintLayout) rootView;

      id = R.id.edtCode;
      TextInputEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvResent;
      TextView tvResent = ViewBindings.findChildViewById(rootView, id);
      if (tvResent == null) {
        break missingId;
      }

      id = R.id.tvSendToLab;
      TextView tvSendToLab = ViewBindings.findChildViewById(rootView, id);
      if (tvSendToLab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVoiceAuth;
      TextView tvVoiceAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceAuth == null) {
        break missingId;
      }

      return new FragmentVerifyCodeBinding((ConstraintLayout) rootView, btnGoOn, codeInputLayout,
          codeLayout, edtCode, toolBar, tvResent, tvSendToLab, tvTitle, tvVoiceAuth);
    }
    // If only tvVoiceAuth is missing, every earlier lookup succeeds and the message ends in
    // id/tvVoiceAuth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
