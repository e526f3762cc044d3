/*
 * Binds the credit-card setting layout to typed views, so callers use fields instead of repeated
 * id lookups. Either inflate method inflates R.layout.fragment_credit_card_setting, adds the root
 * to a parent if asked, then passes the root to bind. bind can also be called on its own for a
 * view that was inflated elsewhere. bind looks up every required id under the root and calls the
 * private constructor only after all of them are found, so an instance never holds a null view. If
 * any id is absent it throws instead of returning a partial binding.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

/**
 * Each public final field is one view from the layout. The outer ConstraintLayout stays private
 * and is reached only through getRoot.
 */
public final class FragmentCreditCardSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View analysisDivider;

  /**
   * Guidelines are invisible anchor lines in a ConstraintLayout that other views constrain
   * against; they draw nothing themselves.
   */
  @NonNull
  public final Guideline analysisEnd;

  @NonNull
  public final Guideline analysisStart;

  /**
   * The TextInputEditText fields carry the entered text. The til fields further down are the
   * TextInputLayout containers, where Material shows hints and error text.
   */
  @NonNull
  public final TextInputEditText edtDate;

  @NonNull
  public final TextInputEditText edtID;

  @NonNull
  public final TextInputEditText edtSendBillWay;

  @NonNull
  public final TextInputEditText edtWithHolding;

  @NonNull
  public final TextInputEditText etActiveStatus;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Spinner sendBillWaySpinner;

  @NonNull
  public final Spinner spinner;

  /**
   * SwitchMaterial toggles; read their state with isChecked and react to changes through a
   * checked-change listener.
   */
  @NonNull
  public final SwitchMaterial swAssetAnalysis;

  @NonNull
  public final SwitchMaterial swBalanceAnalysis;

  @NonNull
  public final TextInputLayout tilActiveStatus;

  @NonNull
  public final TextInputLayout tilDate;

  @NonNull
  public final TextInputLayout tilID;

  @NonNull
  public final TextInputLayout tilSendBillWay;

  @NonNull
  public final TextInputLayout tilWithHolding;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAnalysisTip;

  @NonNull
  public final TextView tvAssetAnalysis;

  @NonNull
  public final TextView tvBalanceAnalysis;

  /**
   * Only bind calls this, and only with non-null views. The parameter order has to match the
   * argument order in bind's return statement, so adding a view means changing the field, this
   * signature and bind together.
   */
  private FragmentCreditCardSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View analysisDivider, @NonNull Guideline analysisEnd, @NonNull Guideline analysisStart,
      @NonNull TextInputEditText edtDate, @NonNull TextInputEditText edtID,
      @NonNull TextInputEditText edtSendBillWay, @NonNull TextInputEditText edtWithHolding,
      @NonNull TextInputEditText etActiveStatus, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull Spinner sendBillWaySpinner, @NonNull Spinner spinner,
      @NonNull SwitchMaterial swAssetAnalysis, @NonNull SwitchMaterial swBalanceAnalysis,
      @NonNull TextInputLayout tilActiveStatus, @NonNull TextInputLayout tilDate,
      @NonNull TextInputLayout tilID, @NonNull TextInputLayout tilSendBillWay,
      @NonNull TextInputLayout tilWithHolding, @NonNull Toolbar toolBar,
      @NonNull TextView tvAnalysisTip, @NonNull TextView tvAssetAnalysis,
      @NonNull TextView tvBalanceAnalysis) {
    this.rootView = rootView;
    this.analysisDivider = analysisDivider;
    this.analysisEnd = analysisEnd;
    this.analysisStart = analysisStart;
    this.edtDate = edtDate;
    this.edtID = edtID;
    this.edtSendBillWay = edtSendBillWay;
    this.edtWithHolding = edtWithHolding;
    this.etActiveStatus = etActiveStatus;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.sendBillWaySpinner = sendBillWaySpinner;
    this.spinner = spinner;
    this.swAssetAnalysis = swAssetAnalysis;
    this.swBalanceAnalysis = swBalanceAnalysis;
    this.tilActiveStatus = tilActiveStatus;
    this.tilDate = tilDate;
    this.tilID = tilID;
    this.tilSendBillWay = tilSendBillWay;
    this.tilWithHolding = tilWithHolding;
    this.toolBar = toolBar;
    this.tvAnalysisTip = tvAnalysisTip;
    this.tvAssetAnalysis = tvAssetAnalysis;
    this.tvBalanceAnalysis = tvBalanceAnalysis;
  }

  /**
   * This is the view a caller places on screen, for example by returning it from a fragment's
   * onCreateView. All the public fields are descendants of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's
   * layout_width and layout_height from XML are not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentCreditCardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentCreditCardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams matching that parent type.
    // attachToRoot is false so that attaching stays under the attachToParent flag below.
    View root = inflater.inflate(R.layout.fragment_credit_card_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first id it can't find, because lookups run in field order and each failure
   * leaves the block at once. If both edtDate and glEnd were absent, only edtDate would be
   * reported.
   */
  @NonNull
  public static FragmentCreditCardSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.analysisDivider;
      View analysisDivider = ViewBindings.findChildViewById(rootView, id);
      if (analysisDivider == null) {
        break missingId;
      }

      id = R.id.analysisEnd;
      Guideline analysisEnd = ViewBindings.findChildViewById(rootView, id);
      if (analysisEnd == null) {
        break missingId;
      }

      id = R.id.analysisStart;
      Guideline analysisStart = ViewBindings.findChildViewById(rootView, id);
      if (analysisStart == null) {
        break missingId;
      }

      id = R.id.edtDate;
      TextInputEditText edtDate = ViewBindings.findChildViewById(rootView, id);
      if (edtDate == null) {
        break missingId;
      }

      id = R.id.edtID;
      TextInputEditText edtID = ViewBindings.findChildViewById(rootView, id);
      if (edtID == null) {
        break missingId;
      }

      id = R.id.edtSendBillWay;
      TextInputEditText edtSendBillWay = ViewBindings.findChildViewById(rootView, id);
      if (edtSendBillWay == null) {
        break missingId;
      }

      id = R.id.edtWithHolding;
      TextInputEditText edtWithHolding = ViewBindings.findChildViewById(rootView, id);
      if (edtWithHolding == null) {
        break missingId;
      }

      id = R.id.etActiveStatus;
      TextInputEditText etActiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (etActiveStatus == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.sendBillWaySpinner;
      Spinner sendBillWaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (sendBillWaySpinner == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.swAssetAnalysis;
      SwitchMaterial swAssetAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (swAssetAnalysis == null) {
        break missingId;
      }

      id = R.id.swBalanceAnalysis;
      SwitchMaterial swBalanceAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (swBalanceAnalysis == null) {
        break missingId;
      }

      id = R.id.tilActiveStatus;
      TextInputLayout tilActiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tilActiveStatus == null) {
        break missingId;
      }

      id = R.id.tilDate;
      TextInputLayout tilDate = ViewBindings.findChildViewById(rootView, id);
      if (tilDate == null) {
        break missingId;
      }

      id = R.id.tilID;
      TextInputLayout tilID = ViewBindings.findChildViewById(rootView, id);
      if (tilID == null) {
        break missingId;
      }

      id = R.id.tilSendBillWay;
      TextInputLayout tilSendBillWay = ViewBindings.findChildViewById(rootView, id);
      if (tilSendBillWay == null) {
        break missingId;
      }

      id = R.id.tilWithHolding;
      TextInputLayout tilWithHolding = ViewBindings.findChildViewById(rootView, id);
      if (tilWithHolding == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvAnalysisTip;
      TextView tvAnalysisTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisTip == null) {
        break missingId;
      }

      id = R.id.tvAssetAnalysis;
      TextView tvAssetAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetAnalysis == null) {
        break missingId;
      }

      id = R.id.tvBalanceAnalysis;
      TextView tvBalanceAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAnalysis == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new FragmentCreditCardSettingBinding((ConstraintLayout) rootView, analysisDivider,
          analysisEnd, analysisStart, edtDate, edtID, edtSendBillWay, edtWithHolding,
          etActiveStatus, glEnd, glStart, sendBillWaySpinner, spinner, swAssetAnalysis,
          swBalanceAnalysis, tilActiveStatus, tilDate, tilID, tilSendBillWay, tilWithHolding,
          toolBar, tvAnalysisTip, tvAssetAnalysis, tvBalanceAnalysis);
    }
    // getResourceName turns the int id back into package:type/entry form, so a missing glEnd is
    // reported ending in ":id/glEnd" rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name, so the failing view is named in the
    // stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
