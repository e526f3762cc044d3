/*
 * Exposes the registration terms views as typed final fields: two check boxes, two text views, a
 * button and a toolbar. inflate creates the LinearLayout tree from the layout and passes it to
 * bind. bind searches for the six ids in a fixed order and builds the binding only if all of them
 * are found. Otherwise it throws, naming the first absent one. This class holds no state beyond
 * these references and reacts to no clicks or checks itself.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.fragment_register_terms: the terms and privacy boxes with their links, and the
 * next button, disabled until both boxes are ticked.
 */
public final class FragmentRegisterTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * A separate view from tvPrivacy; this class does not link a box to its text, so any such link
   * is made by the caller.
   */
  @NonNull
  public final CheckBox checkPrivacy;

  /**
   * Independent of tvTerms in the same way; both boxes must exist for bind to succeed.
   */
  @NonNull
  public final CheckBox checkTerms;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerms;

  /**
   * Private, so every instance has all six views filled in.
   */
  private FragmentRegisterTermsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull CheckBox checkPrivacy, @NonNull CheckBox checkTerms,
      @NonNull Toolbar toolbar, @NonNull TextView tvPrivacy, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.checkPrivacy = checkPrivacy;
    this.checkTerms = checkTerms;
    this.toolbar = toolbar;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is neither attached nor given container layout params.
   */
  @NonNull
  public static FragmentRegisterTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false, and attaching is done separately with addView, which needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentRegisterTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterTermsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the missing one in id. For example,
    // if tvPrivacy is absent, the first four lookups pass and id ends as R.id.tvPrivacy, so
    // tvTerms is never checked.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkPrivacy;
      CheckBox checkPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkPrivacy == null) {
        break missingId;
      }

      id = R.id.checkTerms;
      CheckBox checkTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkTerms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once every view is present; a different root type throws
      // ClassCastException here.
      return new FragmentRegisterTermsBinding((LinearLayout) rootView, btnNext, checkPrivacy,
          checkTerms, toolbar, tvPrivacy, tvTerms);
    }
    // getResourceName converts the id to package:id/entry form so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
