/*
 * Holds typed references to 36 views of the fragment_bank_management layout so callers reach them
 * as fields instead of repeated id lookups. Callers either use an inflate overload, which inflates
 * the layout and then hands the root to bind, or call bind directly on a root they already
 * inflated. bind looks up every required id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. No binding is ever built with a missing view, and the root
 * must be a ConstraintLayout because bind casts it before calling the private constructor.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentBankManagementBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and handed out only through getRoot; it is the same
   * object that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group holds no children of its own; setting its visibility changes the
   * visibility of every view it references in the layout.
   */
  @NonNull
  public final Group agentGroup;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View bankDivider;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clFail;

  /**
   * The three guidelines only anchor constraints for other views and are never drawn, so they are
   * bound here only because they carry ids.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glMiddle;

  @NonNull
  public final Guideline glStart;

  /**
   * The RecyclerView shows no rows until the caller attaches an adapter to it.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View mbDivider;

  @NonNull
  public final Space space;

  /**
   * Both switches are the framework android.widget.Switch, so checked state and listeners go
   * through that class's API rather than a Material or AppCompat switch.
   */
  @NonNull
  public final Switch swBank;

  @NonNull
  public final Switch swMB;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAccListDesc;

  @NonNull
  public final TextView tvAccountSyncModify;

  @NonNull
  public final TextView tvBankSyncDesc;

  @NonNull
  public final TextView tvBankSyncError;

  @NonNull
  public final TextView tvBankSyncSec;

  @NonNull
  public final TextView tvBankSyncTitle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvGoTo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLoginModify;

  @NonNull
  public final TextView tvMBSyncDesc;

  @NonNull
  public final TextView tvMBSyncFail;

  @NonNull
  public final TextView tvMBSyncSec;

  @NonNull
  public final TextView tvMBSyncTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPreviewOtherService;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSaveDataHint;

  @NonNull
  public final TextView tvSyncTime;

  /**
   * Both tap views are typed as plain View, so without a cast only generic View calls such as
   * click listeners or visibility changes apply to them.
   */
  @NonNull
  public final View vBankTap;

  @NonNull
  public final View vMBTap;

  /**
   * Private so that bind is the only way to build an instance; bind passes its arguments only
   * after null-checking each one, which keeps every public field non-null for the binding's whole
   * life.
   */
  private FragmentBankManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group agentGroup, @NonNull AppBarLayout appBar, @NonNull View bankDivider,
      @NonNull ImageButton btnClose, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout clFail, @NonNull Guideline glEnd, @NonNull Guideline glMiddle,
      @NonNull Guideline glStart, @NonNull RecyclerView listView, @NonNull View mbDivider,
      @NonNull Space space, @NonNull Switch swBank, @NonNull Switch swMB,
      @NonNull Toolbar toolBar, @NonNull TextView tvAccListDesc,
      @NonNull TextView tvAccountSyncModify, @NonNull TextView tvBankSyncDesc,
      @NonNull TextView tvBankSyncError, @NonNull TextView tvBankSyncSec,
      @NonNull TextView tvBankSyncTitle, @NonNull TextView tvDelete, @NonNull TextView tvGoTo,
      @NonNull TextView tvInfo, @NonNull TextView tvLoginModify, @NonNull TextView tvMBSyncDesc,
      @NonNull TextView tvMBSyncFail, @NonNull TextView tvMBSyncSec,
      @NonNull TextView tvMBSyncTitle, @NonNull TextView tvMessage,
      @NonNull TextView tvPreviewOtherService, @NonNull TextView tvReport,
      @NonNull TextView tvSaveDataHint, @NonNull TextView tvSyncTime, @NonNull View vBankTap,
      @NonNull View vMBTap) {
    this.rootView = rootView;
    this.agentGroup = agentGroup;
    this.appBar = appBar;
    this.bankDivider = bankDivider;
    this.btnClose = btnClose;
    this.cl = cl;
    this.clFail = clFail;
    this.glEnd = glEnd;
    this.glMiddle = glMiddle;
    this.glStart = glStart;
    this.listView = listView;
    this.mbDivider = mbDivider;
    this.space = space;
    this.swBank = swBank;
    this.swMB = swMB;
    this.toolBar = toolBar;
    this.tvAccListDesc = tvAccListDesc;
    this.tvAccountSyncModify = tvAccountSyncModify;
    this.tvBankSyncDesc = tvBankSyncDesc;
    this.tvBankSyncError = tvBankSyncError;
    this.tvBankSyncSec = tvBankSyncSec;
    this.tvBankSyncTitle = tvBankSyncTitle;
    this.tvDelete = tvDelete;
    this.tvGoTo = tvGoTo;
    this.tvInfo = tvInfo;
    this.tvLoginModify = tvLoginModify;
    this.tvMBSyncDesc = tvMBSyncDesc;
    this.tvMBSyncFail = tvMBSyncFail;
    this.tvMBSyncSec = tvMBSyncSec;
    this.tvMBSyncTitle = tvMBSyncTitle;
    this.tvMessage = tvMessage;
    this.tvPreviewOtherService = tvPreviewOtherService;
    this.tvReport = tvReport;
    this.tvSaveDataHint = tvSaveDataHint;
    this.tvSyncTime = tvSyncTime;
    this.vBankTap = vBankTap;
    this.vMBTap = vMBTap;
  }

  /**
   * Returns the root that the fragment should hand back as its view; it is the same object on
   * every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; with a null parent, the inflater does not apply the
   * root element's layout_ attributes until some container adds the view.
   */
  @NonNull
  public static FragmentBankManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given, so the parent only
    // supplies LayoutParams and the returned view is the layout's own root rather than the parent.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_bank_management, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with a null parent, addView
    // would be called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind runs, so a missing id still throws after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBankManagementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first id that
    // was not found. For example, if tvDelete were absent, every lookup up to tvBankSyncTitle
    // succeeds, id ends as R.id.tvDelete, and only that name appears in the error. Lookups after
    // the first miss never run.
    missingId: {
      id = R.id.agentGroup;
      // A null result here means no view with this id exists under rootView; that counts as a
      // missing required view rather than an optional one.
      Group agentGroup = ViewBindings.findChildViewById(rootView, id);
      if (agentGroup == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bankDivider;
      View bankDivider = ViewBindings.findChildViewById(rootView, id);
      if (bankDivider == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.clFail;
      ConstraintLayout clFail = ViewBindings.findChildViewById(rootView, id);
      if (clFail == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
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

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mbDivider;
      View mbDivider = ViewBindings.findChildViewById(rootView, id);
      if (mbDivider == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.swBank;
      Switch swBank = ViewBindings.findChildViewById(rootView, id);
      if (swBank == null) {
        break missingId;
      }

      id = R.id.swMB;
      Switch swMB = ViewBindings.findChildViewById(rootView, id);
      if (swMB == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvAccListDesc;
      TextView tvAccListDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAccListDesc == null) {
        break missingId;
      }

      id = R.id.tvAccountSyncModify;
      TextView tvAccountSyncModify = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSyncModify == null) {
        break missingId;
      }

      id = R.id.tvBankSyncDesc;
      TextView tvBankSyncDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBankSyncDesc == null) {
        break missingId;
      }

      id = R.id.tvBankSyncError;
      TextView tvBankSyncError = ViewBindings.findChildViewById(rootView, id);
      if (tvBankSyncError == null) {
        break missingId;
      }

      id = R.id.tvBankSyncSec;
      TextView tvBankSyncSec = ViewBindings.findChildViewById(rootView, id);
      if (tvBankSyncSec == null) {
        break missingId;
      }

      id = R.id.tvBankSyncTitle;
      TextView tvBankSyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankSyncTitle == null) {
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

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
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

      id = R.id.tvMBSyncFail;
      TextView tvMBSyncFail = ViewBindings.findChildViewById(rootView, id);
      if (tvMBSyncFail == null) {
        break missingId;
      }

      id = R.id.tvMBSyncSec;
      TextView tvMBSyncSec = ViewBindings.findChildViewById(rootView, id);
      if (tvMBSyncSec == null) {
        break missingId;
      }

      id = R.id.tvMBSyncTitle;
      TextView tvMBSyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMBSyncTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPreviewOtherService;
      TextView tvPreviewOtherService = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewOtherService == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvSaveDataHint;
      TextView tvSaveDataHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDataHint == null) {
        break missingId;
      }

      id = R.id.tvSyncTime;
      TextView tvSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncTime == null) {
        break missingId;
      }

      id = R.id.vBankTap;
      View vBankTap = ViewBindings.findChildViewById(rootView, id);
      if (vBankTap == null) {
        break missingId;
      }

      id = R.id.vMBTap;
      View vMBTap = ViewBindings.findChildViewById(rootView, id);
      if (vMBTap == null) {
        break missingId;
      }

      // Reached only when all 36 lookups succeed. The cast throws ClassCastException if the given
      // root is not a ConstraintLayout, even when every child id was found.
      return new FragmentBankManagementBinding((ConstraintLayout) rootView, agentGroup, appBar,
          bankDivider, btnClose, cl, clFail, glEnd, glMiddle, glStart, listView, mbDivider, space,
          swBank, swMB, toolBar, tvAccListDesc, tvAccountSyncModify, tvBankSyncDesc,
          tvBankSyncError, tvBankSyncSec, tvBankSyncTitle, tvDelete, tvGoTo, tvInfo,
          tvLoginModify, tvMBSyncDesc, tvMBSyncFail, tvMBSyncSec, tvMBSyncTitle, tvMessage,
          tvPreviewOtherService, tvReport, tvSaveDataHint, tvSyncTime, vBankTap, vMBTap);
    }
    // Converts the numeric id left by the failed lookup into its full resource name in
    // package:type/entry form, so the message says which view is missing instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the method's NonNull contract, so callers never
    // need to check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
