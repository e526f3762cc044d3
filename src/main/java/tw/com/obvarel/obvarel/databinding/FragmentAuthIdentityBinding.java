/*
 * Binds the auth-identity layout to a button, a toolbar, two text views and one included input
 * layout. bind looks up the five ids in order and wraps the included one in
 * ViewDefaultInputTextBinding. It throws a NullPointerException naming the first id it cannot
 * find.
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

public final class FragmentAuthIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the included layout's binding, not the raw view; its inner views are reached through
   * this object.
   */
  @NonNull
  public final ViewDefaultInputTextBinding vIDInput;

  private FragmentAuthIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull Toolbar toolbar, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull ViewDefaultInputTextBinding vIDInput) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.toolbar = toolbar;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vIDInput = vIDInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the root is added by
    // hand below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_auth_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthIdentityBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // On any null lookup the break skips the return below, leaving id set to the id just searched
    // for.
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

      id = R.id.vIDInput;
      View vIDInput = ViewBindings.findChildViewById(rootView, id);
      if (vIDInput == null) {
        break missingId;
      }
      // Wrapped only after its view is found, so a missing vIDInput is reported by this class and
      // never reaches the nested bind.
      ViewDefaultInputTextBinding binding_vIDInput = ViewDefaultInputTextBinding.bind(vIDInput);

      // The cast needs the root to be a ConstraintLayout, even after every lookup has succeeded.
      return new FragmentAuthIdentityBinding((ConstraintLayout) rootView, btnNext, toolbar,
          tvSubTitle, tvTitle, binding_vIDInput);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
