/*
 * Binds the auth-password layout: a done button, a toolbar, a title, example text, three text
 * views with verify names, a ConstraintLayout Group and one included input layout. Both inflate
 * overloads end in bind, which checks the nine ids in order and wraps the included input in
 * ViewDefaultInputTextBinding. bind returns a new instance only when no id is missing. Otherwise
 * the first missing id is reported in a NullPointerException with its resource name.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class FragmentAuthPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCharVerify;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvLengthVerify;

  @NonNull
  public final TextView tvNumberVerify;

  @NonNull
  public final TextView tvTitle;

  /**
   * Binding of the included input layout rather than the view, so its inner views are reached
   * through it.
   */
  @NonNull
  public final ViewDefaultInputTextBinding vPasswordInput;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references as one; it is
   * not their parent, and this class does not decide which views it covers.
   */
  @NonNull
  public final Group verifyTextGroup;

  /**
   * Only bind calls this, after every argument has been found; nothing is validated again here.
   */
  private FragmentAuthPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDone, @NonNull Toolbar toolbar, @NonNull TextView tvCharVerify,
      @NonNull TextView tvExample, @NonNull TextView tvLengthVerify,
      @NonNull TextView tvNumberVerify, @NonNull TextView tvTitle,
      @NonNull ViewDefaultInputTextBinding vPasswordInput, @NonNull Group verifyTextGroup) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.toolbar = toolbar;
    this.tvCharVerify = tvCharVerify;
    this.tvExample = tvExample;
    this.tvLengthVerify = tvLengthVerify;
    this.tvNumberVerify = tvNumberVerify;
    this.tvTitle = tvTitle;
    this.vPasswordInput = vPasswordInput;
    this.verifyTextGroup = verifyTextGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params and never attaches; attaching is
    // done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auth_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthPasswordBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The break path skips the return, so control reaches the throw below with id holding the last
    // id searched, which is the missing one.
    missingId: {
      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCharVerify;
      TextView tvCharVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvCharVerify == null) {
        break missingId;
      }

      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tvLengthVerify;
      TextView tvLengthVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthVerify == null) {
        break missingId;
      }

      id = R.id.tvNumberVerify;
      TextView tvNumberVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberVerify == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vPasswordInput;
      View vPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordInput == null) {
        break missingId;
      }
      // The raw view is wrapped once it is found; the wrapper, not the view, is passed to the
      // constructor.
      ViewDefaultInputTextBinding binding_vPasswordInput = ViewDefaultInputTextBinding.bind(vPasswordInput);

      id = R.id.verifyTextGroup;
      Group verifyTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (verifyTextGroup == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the root is not a ConstraintLayout, even
      // though every lookup succeeded.
      return new FragmentAuthPasswordBinding((ConstraintLayout) rootView, btnDone, toolbar,
          tvCharVerify, tvExample, tvLengthVerify, tvNumberVerify, tvTitle, binding_vPasswordInput,
          verifyTextGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
