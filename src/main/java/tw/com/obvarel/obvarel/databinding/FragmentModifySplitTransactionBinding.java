/*
 * Binds the fragment_modify_split_transaction layout. inflate builds the tree and hands the root
 * to bind, which resolves eight descendant views by id: a switch, three TextInputLayouts, three
 * TextInputEditTexts and a TextView. It keeps them as final fields alongside the root. No field is
 * ever null, because bind throws instead of constructing when any lookup fails.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentModifySplitTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial swExclude;

  @NonNull
  public final TextInputLayout tlAmount;

  @NonNull
  public final TextInputLayout tlCategory;

  @NonNull
  public final TextInputLayout tlDescription;

  @NonNull
  public final TextInputEditText tvAmount;

  @NonNull
  public final TextInputEditText tvCategory;

  @NonNull
  public final TextInputEditText tvDescription;

  @NonNull
  public final TextView tvExclude;

  private FragmentModifySplitTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial swExclude, @NonNull TextInputLayout tlAmount,
      @NonNull TextInputLayout tlCategory, @NonNull TextInputLayout tlDescription,
      @NonNull TextInputEditText tvAmount, @NonNull TextInputEditText tvCategory,
      @NonNull TextInputEditText tvDescription, @NonNull TextView tvExclude) {
    this.rootView = rootView;
    this.swExclude = swExclude;
    this.tlAmount = tlAmount;
    this.tlCategory = tlCategory;
    this.tlDescription = tlDescription;
    this.tvAmount = tvAmount;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
    this.tvExclude = tvExclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifySplitTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the inflated root gets no parent layout parameters and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifySplitTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root itself rather than parent.
    // Attaching then happens through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_modify_split_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifySplitTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id set to the failing one.
    // Example: if tlCategory is absent, swExclude and tlAmount pass, the break fires at tlCategory
    // and the message names that id. Later ids are never checked.
    missingId: {
      id = R.id.swExclude;
      SwitchMaterial swExclude = ViewBindings.findChildViewById(rootView, id);
      if (swExclude == null) {
        break missingId;
      }

      id = R.id.tlAmount;
      TextInputLayout tlAmount = ViewBindings.findChildViewById(rootView, id);
      if (tlAmount == null) {
        break missingId;
      }

      id = R.id.tlCategory;
      TextInputLayout tlCategory = ViewBindings.findChildViewById(rootView, id);
      if (tlCategory == null) {
        break missingId;
      }

      id = R.id.tlDescription;
      TextInputLayout tlDescription = ViewBindings.findChildViewById(rootView, id);
      if (tlDescription == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextInputEditText tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextInputEditText tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextInputEditText tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvExclude;
      TextView tvExclude = ViewBindings.findChildViewById(rootView, id);
      if (tvExclude == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all eight views are found.
      return new FragmentModifySplitTransactionBinding((ConstraintLayout) rootView, swExclude,
          tlAmount, tlCategory, tlDescription, tvAmount, tvCategory, tvDescription, tvExclude);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
