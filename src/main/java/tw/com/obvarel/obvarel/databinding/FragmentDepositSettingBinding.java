/*
 * Binds the deposit setting layout to typed views: account, amount, date, id and note inputs,
 * analysis switches, a delete button and an ACH section. inflate turns
 * R.layout.fragment_deposit_setting into a view tree, adds the root to a parent if asked, and
 * passes the root to bind. bind can also wrap a view that was inflated elsewhere. bind resolves
 * every required id below the root before calling the private constructor, so all fields are
 * non-null once an instance exists. A missing id makes bind throw, naming the first absent view.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

/**
 * The views are exposed as public final fields and the outer ConstraintLayout through getRoot. A
 * caller reads or wires them directly and keeps no ids of its own.
 */
public final class FragmentDepositSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * achDivider is a plain View, so without a cast only View methods such as visibility and
   * background are available.
   */
  @NonNull
  public final View achDivider;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references.
   * Hiding achGroup hides that whole set at once, and setting visibility on one member directly
   * can be overridden by the group.
   */
  @NonNull
  public final Group achGroup;

  @NonNull
  public final View analysisDivider;

  /**
   * Guidelines are invisible anchor lines other views constrain to; they take up no drawn space.
   */
  @NonNull
  public final Guideline analysisEnd;

  @NonNull
  public final Guideline analysisStart;

  /**
   * A MaterialButton; click handling is attached by whoever owns the binding.
   */
  @NonNull
  public final MaterialButton btnDelete;

  /**
   * Each TextInputEditText holds what the user typed. The matching-named til fields are
   * TextInputLayout containers, where hints and error messages are set.
   */
  @NonNull
  public final TextInputEditText edtAccount;

  @NonNull
  public final TextInputEditText edtAmount;

  @NonNull
  public final TextInputEditText edtDate;

  @NonNull
  public final TextInputEditText edtID;

  @NonNull
  public final TextInputEditText edtNote;

  @NonNull
  public final TextInputEditText etActiveStatus;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  /**
   * A Space widget takes up layout room without drawing anything. It is kept as a field because
   * bind requires its id to be present like any other view.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Spinner spinner;

  /**
   * SwitchMaterial toggles; their state is read with isChecked.
   */
  @NonNull
  public final SwitchMaterial swAssetAnalysis;

  @NonNull
  public final SwitchMaterial swBalanceAnalysis;

  @NonNull
  public final TextInputLayout tilAccount;

  @NonNull
  public final TextInputLayout tilActiveStatus;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextInputLayout tilDate;

  @NonNull
  public final TextInputLayout tilID;

  @NonNull
  public final TextInputLayout tilNote;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAchItem;

  @NonNull
  public final TextView tvAnalysisTip;

  @NonNull
  public final TextView tvAssetAnalysis;

  @NonNull
  public final TextView tvBalanceAnalysis;

  /**
   * Private, so bind is the only way to build an instance. Its parameter order must stay in step
   * with the argument list in bind's return, or views would be stored in the wrong fields.
   */
  private FragmentDepositSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View achDivider, @NonNull Group achGroup, @NonNull View analysisDivider,
      @NonNull Guideline analysisEnd, @NonNull Guideline analysisStart,
      @NonNull MaterialButton btnDelete, @NonNull TextInputEditText edtAccount,
      @NonNull TextInputEditText edtAmount, @NonNull TextInputEditText edtDate,
      @NonNull TextInputEditText edtID, @NonNull TextInputEditText edtNote,
      @NonNull TextInputEditText etActiveStatus, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull Space space, @NonNull Spinner spinner,
      @NonNull SwitchMaterial swAssetAnalysis, @NonNull SwitchMaterial swBalanceAnalysis,
      @NonNull TextInputLayout tilAccount, @NonNull TextInputLayout tilActiveStatus,
      @NonNull TextInputLayout tilAmount, @NonNull TextInputLayout tilDate,
      @NonNull TextInputLayout tilID, @NonNull TextInputLayout tilNote, @NonNull Toolbar toolBar,
      @NonNull TextView tvAchItem, @NonNull TextView tvAnalysisTip,
      @NonNull TextView tvAssetAnalysis, @NonNull TextView tvBalanceAnalysis) {
    this.rootView = rootView;
    this.achDivider = achDivider;
    this.achGroup = achGroup;
    this.analysisDivider = analysisDivider;
    this.analysisEnd = analysisEnd;
    this.analysisStart = analysisStart;
    this.btnDelete = btnDelete;
    this.edtAccount = edtAccount;
    this.edtAmount = edtAmount;
    this.edtDate = edtDate;
    this.edtID = edtID;
    this.edtNote = edtNote;
    this.etActiveStatus = etActiveStatus;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.space = space;
    this.spinner = spinner;
    this.swAssetAnalysis = swAssetAnalysis;
    this.swBalanceAnalysis = swBalanceAnalysis;
    this.tilAccount = tilAccount;
    this.tilActiveStatus = tilActiveStatus;
    this.tilAmount = tilAmount;
    this.tilDate = tilDate;
    this.tilID = tilID;
    this.tilNote = tilNote;
    this.toolBar = toolBar;
    this.tvAchItem = tvAchItem;
    this.tvAnalysisTip = tvAnalysisTip;
    this.tvAssetAnalysis = tvAssetAnalysis;
    this.tvBalanceAnalysis = tvBalanceAnalysis;
  }

  /**
   * Returns the outer ConstraintLayout; every public field is a descendant of this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes from XML have no LayoutParams to go
   * into until the view is attached elsewhere.
   */
  @NonNull
  public static FragmentDepositSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the true branch calls addView on
   * it.
   */
  @NonNull
  public static FragmentDepositSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied so LayoutInflater can build LayoutParams of the right type.
    // attachToRoot is false so that whether to attach is decided by the attachToParent flag alone.
    View root = inflater.inflate(R.layout.fragment_deposit_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first one that fails ends the search, so later missing ids
   * go unreported. If achGroup and tilNote were both absent, only achGroup would be named.
   */
  @NonNull
  public static FragmentDepositSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, skipping the
    // return, with id left at the failing value.
    missingId: {
      id = R.id.achDivider;
      View achDivider = ViewBindings.findChildViewById(rootView, id);
      if (achDivider == null) {
        break missingId;
      }

      id = R.id.achGroup;
      Group achGroup = ViewBindings.findChildViewById(rootView, id);
      if (achGroup == null) {
        break missingId;
      }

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

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.edtAccount;
      TextInputEditText edtAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtAccount == null) {
        break missingId;
      }

      id = R.id.edtAmount;
      TextInputEditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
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

      id = R.id.edtNote;
      TextInputEditText edtNote = ViewBindings.findChildViewById(rootView, id);
      if (edtNote == null) {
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

      // Space has no visible content, but it is looked up and required just like the visible
      // views.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      id = R.id.tilAccount;
      TextInputLayout tilAccount = ViewBindings.findChildViewById(rootView, id);
      if (tilAccount == null) {
        break missingId;
      }

      id = R.id.tilActiveStatus;
      TextInputLayout tilActiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tilActiveStatus == null) {
        break missingId;
      }

      id = R.id.tilAmount;
      TextInputLayout tilAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAmount == null) {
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

      id = R.id.tilNote;
      TextInputLayout tilNote = ViewBindings.findChildViewById(rootView, id);
      if (tilNote == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvAchItem;
      TextView tvAchItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAchItem == null) {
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

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here after all children were found.
      return new FragmentDepositSettingBinding((ConstraintLayout) rootView, achDivider, achGroup,
          analysisDivider, analysisEnd, analysisStart, btnDelete, edtAccount, edtAmount, edtDate,
          edtID, edtNote, etActiveStatus, glEnd, glStart, space, spinner, swAssetAnalysis,
          swBalanceAnalysis, tilAccount, tilActiveStatus, tilAmount, tilDate, tilID, tilNote,
          toolBar, tvAchItem, tvAnalysisTip, tvAssetAnalysis, tvBalanceAnalysis);
    }
    // getResourceName maps the numeric id to package:type/entry form, so a missing btnDelete
    // produces a name ending in ":id/btnDelete".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carrying the resolved name, so the stack trace says which view was
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
