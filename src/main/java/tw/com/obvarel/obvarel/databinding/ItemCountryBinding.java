/*
 * Binds the country row layout, giving typed access to a flag container, a FlagImageView, an
 * EditText, a Spinner, an arrow ImageView, a currency-name TextView and two Guidelines under a
 * ConstraintLayout root. inflate produces the tree, and bind looks up the eight children in field
 * order. It builds the binding only when all are present and otherwise throws with the name of the
 * first absent id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haipq.android.flagkit.FlagImageView;

import tw.com.obvarel.obvarel.R;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout containerFlag;

  @NonNull
  public final EditText etValue;

  /**
   * Typed with FlagImageView from the com.haipq.android.flagkit package, so the view with id flag
   * must be of that class.
   */
  @NonNull
  public final FlagImageView flag;

  @NonNull
  public final Guideline glMiddle;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tvCurrencyName;

  private ItemCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerFlag, @NonNull EditText etValue,
      @NonNull FlagImageView flag, @NonNull Guideline glMiddle, @NonNull Guideline glStart,
      @NonNull ImageView ivArrow, @NonNull Spinner spinner, @NonNull TextView tvCurrencyName) {
    this.rootView = rootView;
    this.containerFlag = containerFlag;
    this.etValue = etValue;
    this.flag = flag;
    this.glMiddle = glMiddle;
    this.glStart = glStart;
    this.ivArrow = ivArrow;
    this.spinner = spinner;
    this.tvCurrencyName = tvCurrencyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the root keeps layout params
    // built for parent. Attaching, when asked for, happens separately through addView.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.containerFlag;
      // Eight lookups run in field order, and id is overwritten before each one. If etValue and
      // spinner are both missing, the message names etValue, the earlier of the two.
      ConstraintLayout containerFlag = ViewBindings.findChildViewById(rootView, id);
      if (containerFlag == null) {
        break missingId;
      }

      id = R.id.etValue;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.flag;
      FlagImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.glMiddle;
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.spinner;
      // Assigning to a Spinner local casts the found view, so a different view class under id
      // spinner throws ClassCastException, not the missing-view exception.
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tvCurrencyName;
      TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ItemCountryBinding((ConstraintLayout) rootView, containerFlag, etValue, flag,
          glMiddle, glStart, ivArrow, spinner, tvCurrencyName);
    }
    // Example message: Missing required view with ID: tw.com.obvarel.obvarel:id/flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
