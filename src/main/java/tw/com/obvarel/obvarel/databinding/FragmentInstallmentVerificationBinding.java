/*
 * Binds the fragment_installment_verification layout to typed fields. These are an app bar and a
 * toolbar, a Flow helper editGroup, and the text views tvHint, tvMsg and tvResend. Both inflate
 * overloads delegate to bind, which resolves each id in order and throws an exception naming the
 * first missing one. cl is not looked up; it is the ConstraintLayout root itself, so cl and
 * getRoot() are one object.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentInstallmentVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references. Only the helper is
   * held here, so the views it arranges are not reachable through this class's fields.
   */
  @NonNull
  public final Flow editGroup;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvResend;

  private FragmentInstallmentVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout cl, @NonNull Flow editGroup,
      @NonNull Toolbar toolBar, @NonNull TextView tvHint, @NonNull TextView tvMsg,
      @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cl = cl;
    this.editGroup = editGroup;
    this.toolBar = toolBar;
    this.tvHint = tvHint;
    this.tvMsg = tvMsg;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand keeps the inflated root as the value
    // bound; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_installment_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallmentVerificationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each id is set before its lookup, so a break leaves it naming the absent view; if tvMsg and
    // tvResend were both missing, only tvMsg would be reported.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so no break can happen here. A root that is not a
      // ConstraintLayout throws ClassCastException before editGroup is searched.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.editGroup;
      Flow editGroup = ViewBindings.findChildViewById(rootView, id);
      if (editGroup == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // cl and the first argument are the same reference, cast twice from rootView.
      return new FragmentInstallmentVerificationBinding((ConstraintLayout) rootView, appBar, cl,
          editGroup, toolBar, tvHint, tvMsg, tvResend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
