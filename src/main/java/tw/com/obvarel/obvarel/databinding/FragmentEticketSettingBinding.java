/*
 * Binds the fragment_eticket_setting layout to typed view references. inflate builds the view tree
 * without attaching it, adds it to a parent by hand if asked, and passes the root to bind. bind
 * looks up thirty-one children by ID and wraps the included loginAccountFailure view in its own
 * ViewBankFailureBinding. Only when every lookup succeeds does it call the private constructor,
 * which stores each reference in a final field. The root must be a ConstraintLayout, and callers
 * reach the tree through getRoot or the public fields.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentEticketSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View analysisDivider;

  @NonNull
  public final Group assetGroup;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextInputEditText edtDate;

  @NonNull
  public final TextInputEditText edtID;

  @NonNull
  public final TextInputEditText edtNote;

  @NonNull
  public final TextInputEditText etActiveStatus;

  @NonNull
  public final Guideline glMiddle;

  @NonNull
  public final TextView labelMBSync;

  @NonNull
  public final TextView labelSyncTime;

  /**
   * Holds a nested binding object rather than a View, so the included layout's views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final ViewBankFailureBinding loginAccountFailure;

  /**
   * A platform Switch, while the two analysis toggles are SwitchMaterial. Each declared type has
   * to match the class used in the layout, because a mismatch shows up as a ClassCastException
   * when bind assigns the lookup result.
   */
  @NonNull
  public final Switch mbSyncSwitch;

  @NonNull
  public final View settingDivider;

  @NonNull
  public final Spinner spinner;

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
  public final TextInputLayout tilNote;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAccountSyncModify;

  @NonNull
  public final TextView tvAnalysisTip;

  @NonNull
  public final TextView tvAssetAnalysis;

  @NonNull
  public final TextView tvBalanceAnalysis;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvGoTo;

  @NonNull
  public final TextView tvLoginModify;

  @NonNull
  public final TextView tvMBSyncDesc;

  @NonNull
  public final TextView tvMBSyncTitle;

  @NonNull
  public final View vMBTap;

  private FragmentEticketSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View analysisDivider, @NonNull Group assetGroup, @NonNull ConstraintLayout cl,
      @NonNull TextInputEditText edtDate, @NonNull TextInputEditText edtID,
      @NonNull TextInputEditText edtNote, @NonNull TextInputEditText etActiveStatus,
      @NonNull Guideline glMiddle, @NonNull TextView labelMBSync, @NonNull TextView labelSyncTime,
      @NonNull ViewBankFailureBinding loginAccountFailure, @NonNull Switch mbSyncSwitch,
      @NonNull View settingDivider, @NonNull Spinner spinner, @NonNull SwitchMaterial swAssetAnalysis,
      @NonNull SwitchMaterial swBalanceAnalysis, @NonNull TextInputLayout tilActiveStatus,
      @NonNull TextInputLayout tilDate, @NonNull TextInputLayout tilID,
      @NonNull TextInputLayout tilNote, @NonNull Toolbar toolBar,
      @NonNull TextView tvAccountSyncModify, @NonNull TextView tvAnalysisTip,
      @NonNull TextView tvAssetAnalysis, @NonNull TextView tvBalanceAnalysis,
      @NonNull TextView tvDelete, @NonNull TextView tvGoTo, @NonNull TextView tvLoginModify,
      @NonNull TextView tvMBSyncDesc, @NonNull TextView tvMBSyncTitle, @NonNull View vMBTap) {
    this.rootView = rootView;
    this.analysisDivider = analysisDivider;
    this.assetGroup = assetGroup;
    this.cl = cl;
    this.edtDate = edtDate;
    this.edtID = edtID;
    this.edtNote = edtNote;
    this.etActiveStatus = etActiveStatus;
    this.glMiddle = glMiddle;
    this.labelMBSync = labelMBSync;
    this.labelSyncTime = labelSyncTime;
    this.loginAccountFailure = loginAccountFailure;
    this.mbSyncSwitch = mbSyncSwitch;
    this.settingDivider = settingDivider;
    this.spinner = spinner;
    this.swAssetAnalysis = swAssetAnalysis;
    this.swBalanceAnalysis = swBalanceAnalysis;
    this.tilActiveStatus = tilActiveStatus;
    this.tilDate = tilDate;
    this.tilID = tilID;
    this.tilNote = tilNote;
    this.toolBar = toolBar;
    this.tvAccountSyncModify = tvAccountSyncModify;
    this.tvAnalysisTip = tvAnalysisTip;
    this.tvAssetAnalysis = tvAssetAnalysis;
    this.tvBalanceAnalysis = tvBalanceAnalysis;
    this.tvDelete = tvDelete;
    this.tvGoTo = tvGoTo;
    this.tvLoginModify = tvLoginModify;
    this.tvMBSyncDesc = tvMBSyncDesc;
    this.tvMBSyncTitle = tvMBSyncTitle;
    this.vMBTap = vMBTap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEticketSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_width and layout_height attributes are not applied until whoever adds the view
    // supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEticketSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. The parent still supplies layout
    // params, and inflate then returns the layout's own root rather than the parent, which bind
    // needs so it can cast the root to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_eticket_setting, parent, false);
    // Attaching requires a non-null parent. The view is added only after inflation, as the last
    // child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout, not only one from inflate. It throws
   * NullPointerException naming the first absent ID, or ClassCastException if the root or a found
   * child has a different class than its field.
   */
  @NonNull
  public static FragmentEticketSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block past the return. The local id is left
    // holding the ID that failed, and the code after the block turns that ID into its name.
    missingId: {
      id = R.id.analysisDivider;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // so each of these IDs must belong to a view inside the root.
      View analysisDivider = ViewBindings.findChildViewById(rootView, id);
      if (analysisDivider == null) {
        break missingId;
      }

      // Group and Guideline are ConstraintLayout helper views. They still must be present in the
      // layout under these IDs, or bind fails just as for a visible widget.
      id = R.id.assetGroup;
      Group assetGroup = ViewBindings.findChildViewById(rootView, id);
      if (assetGroup == null) {
        break missingId;
      }

      // Unlike the root, this cl is found by ID among the descendants, so it is a ConstraintLayout
      // nested inside the root rather than the root itself.
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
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

      id = R.id.glMiddle;
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.labelMBSync;
      TextView labelMBSync = ViewBindings.findChildViewById(rootView, id);
      if (labelMBSync == null) {
        break missingId;
      }

      id = R.id.labelSyncTime;
      TextView labelSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (labelSyncTime == null) {
        break missingId;
      }

      id = R.id.loginAccountFailure;
      View loginAccountFailure = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountFailure == null) {
        break missingId;
      }
      // The included layout's root view is handed to ViewBankFailureBinding.bind, and the
      // resulting nested binding, not the raw View, is what the constructor receives.
      ViewBankFailureBinding binding_loginAccountFailure = ViewBankFailureBinding.bind(loginAccountFailure);

      id = R.id.mbSyncSwitch;
      Switch mbSyncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mbSyncSwitch == null) {
        break missingId;
      }

      id = R.id.settingDivider;
      View settingDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingDivider == null) {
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

      id = R.id.tvAccountSyncModify;
      TextView tvAccountSyncModify = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSyncModify == null) {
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

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvGoTo;
      TextView tvGoTo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTo == null) {
        break missingId;
      }

      id = R.id.tvLoginModify;
      TextView tvLoginModify = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginModify == null) {
        break missingId;
      }

      id = R.id.tvMBSyncDesc;
      TextView tvMBSyncDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMBSyncDesc == null) {
        break missingId;
      }

      id = R.id.tvMBSyncTitle;
      TextView tvMBSyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMBSyncTitle == null) {
        break missingId;
      }

      id = R.id.vMBTap;
      View vMBTap = ViewBindings.findChildViewById(rootView, id);
      if (vMBTap == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups are non-null. The cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentEticketSettingBinding((ConstraintLayout) rootView, analysisDivider,
          assetGroup, cl, edtDate, edtID, edtNote, etActiveStatus, glMiddle, labelMBSync,
          labelSyncTime, binding_loginAccountFailure, mbSyncSwitch, settingDivider, spinner,
          swAssetAnalysis, swBalanceAnalysis, tilActiveStatus, tilDate, tilID, tilNote, toolBar,
          tvAccountSyncModify, tvAnalysisTip, tvAssetAnalysis, tvBalanceAnalysis, tvDelete, tvGoTo,
          tvLoginModify, tvMBSyncDesc, tvMBSyncTitle, vMBTap);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into the
    // package:type/entry form. For example, if tvDelete and tvGoTo are both absent, only tvDelete
    // is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, so a caller that wants to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
