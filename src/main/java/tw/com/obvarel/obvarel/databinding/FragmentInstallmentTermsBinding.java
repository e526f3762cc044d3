/*
 * Binds the fragment_installment_terms layout to typed fields. Its root is a ConstraintLayout
 * holding an app bar, a toolbar, a card, a privacy checkbox and a next button. Both inflate
 * overloads end in bind, which looks up each child once and throws an exception naming the first
 * absent id. cl is not a child lookup but the root itself, so cl and getRoot() return the same
 * object.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class FragmentInstallmentTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CardView card;

  @NonNull
  public final CheckBox checkPrivacy;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final Toolbar toolBar;

  private FragmentInstallmentTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnNext, @NonNull CardView card,
      @NonNull CheckBox checkPrivacy, @NonNull ConstraintLayout cl, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnNext = btnNext;
    this.card = card;
    this.checkPrivacy = checkPrivacy;
    this.cl = cl;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build layout params; attaching happens below
    // when asked for, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_installment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallmentTermsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // id tracks the lookup in progress, so after a break it names the view that was not found. The
    // order appBar, btnNext, card, checkPrivacy, toolBar decides which id is reported when several
    // are absent.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.checkPrivacy;
      CheckBox checkPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkPrivacy == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break out. A root that is not a ConstraintLayout
      // throws ClassCastException at this point, before toolBar is checked.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; cl already holds that same
      // reference.
      return new FragmentInstallmentTermsBinding((ConstraintLayout) rootView, appBar, btnNext, card,
          checkPrivacy, cl, toolBar);
    }
    // Turns the numeric id into its resource name, for example one ending in id/checkPrivacy, so
    // the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
