/*
 * Builds and holds direct references to every view the asset-setting layout needs, so callers
 * reach them through fields instead of repeated id lookups. Both inflate overloads inflate
 * R.layout.fragment_asset_setting and pass the result to bind. bind looks up each required id
 * under the root, wraps included sub-layouts in their own binding types, and only then calls the
 * private constructor. A missing id ends binding with a NullPointerException naming that id, so a
 * returned instance has every field non-null. Each bind call returns a new object, even for the
 * same root view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class FragmentAssetSettingBinding implements ViewBinding {
  /**
   * Outer layout of the screen, cast from the view passed to bind; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of an included input layout rather than the view itself, so its inner views
   * are reached through this object; five more fields share this type.
   */
  @NonNull
  public final ViewDefaultInputTextBinding accountInputField;

  /**
   * A ConstraintLayout Group, which changes the visibility of the views it references together; it
   * is not a parent of those views.
   */
  @NonNull
  public final Group accountSettingSection;

  /**
   * Binding of an included dropdown layout, built in bind from the view found under this id.
   */
  @NonNull
  public final ViewExposedDropdownMenuBinding accountTypeInputField;

  @NonNull
  public final ViewDefaultInputTextBinding balanceInputField;

  /**
   * An inner ConstraintLayout, a different object from rootView even though both have this type.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ViewDefaultInputTextBinding currencyInputField;

  @NonNull
  public final MaterialTextView deleteAsset;

  @NonNull
  public final MaterialTextView disableHint;

  @NonNull
  public final ViewDefaultInputTextBinding disableTimeInputField;

  @NonNull
  public final View divider;

  @NonNull
  public final Group excludeBalanceSheetGroup;

  @NonNull
  public final MaterialTextView excludeBalanceSheetLabel;

  @NonNull
  public final SwitchMaterial excludeBalanceSheetSwitch;

  @NonNull
  public final Group excludeNetAssetGroup;

  @NonNull
  public final MaterialTextView excludeNetAssetLabel;

  @NonNull
  public final SwitchMaterial excludeNetAssetSwitch;

  @NonNull
  public final TextView labelMBSync;

  @NonNull
  public final TextView labelSyncTime;

  /**
   * Binding of an included failure layout; like the other included layouts, it is wrapped by its
   * own bind call while this class's bind runs.
   */
  @NonNull
  public final ViewBankFailureBinding loginAccountFailure;

  @NonNull
  public final SwitchMaterial mbSyncSwitch;

  @NonNull
  public final ViewDefaultInputTextBinding nameInputField;

  @NonNull
  public final ViewDefaultInputTextBinding noteInputField;

  @NonNull
  public final View settingDivider;

  @NonNull
  public final MaterialTextView statisticHint;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvGoTo;

  @NonNull
  public final TextView tvLoginModify;

  @NonNull
  public final TextView tvMBSyncDesc;

  @NonNull
  public final TextView tvMBSyncTitle;

  /**
   * Declared as a plain View, so only View methods such as listeners and visibility are available
   * without a cast.
   */
  @NonNull
  public final View vMBTap;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate, which
   * supplies every argument after finding it non-null; the constructor itself only stores the
   * references and checks nothing.
   */
  private FragmentAssetSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewDefaultInputTextBinding accountInputField,
      @NonNull Group accountSettingSection,
      @NonNull ViewExposedDropdownMenuBinding accountTypeInputField,
      @NonNull ViewDefaultInputTextBinding balanceInputField,
      @NonNull ConstraintLayout contentContainer,
      @NonNull ViewDefaultInputTextBinding currencyInputField,
      @NonNull MaterialTextView deleteAsset, @NonNull MaterialTextView disableHint,
      @NonNull ViewDefaultInputTextBinding disableTimeInputField, @NonNull View divider,
      @NonNull Group excludeBalanceSheetGroup,
      @NonNull MaterialTextView excludeBalanceSheetLabel,
      @NonNull SwitchMaterial excludeBalanceSheetSwitch, @NonNull Group excludeNetAssetGroup,
      @NonNull MaterialTextView excludeNetAssetLabel,
      @NonNull SwitchMaterial excludeNetAssetSwitch, @NonNull TextView labelMBSync,
      @NonNull TextView labelSyncTime, @NonNull ViewBankFailureBinding loginAccountFailure,
      @NonNull SwitchMaterial mbSyncSwitch, @NonNull ViewDefaultInputTextBinding nameInputField,
      @NonNull ViewDefaultInputTextBinding noteInputField, @NonNull View settingDivider,
      @NonNull MaterialTextView statisticHint, @NonNull Toolbar toolBar, @NonNull TextView tvGoTo,
      @NonNull TextView tvLoginModify, @NonNull TextView tvMBSyncDesc,
      @NonNull TextView tvMBSyncTitle, @NonNull View vMBTap) {
    this.rootView = rootView;
    this.accountInputField = accountInputField;
    this.accountSettingSection = accountSettingSection;
    this.accountTypeInputField = accountTypeInputField;
    this.balanceInputField = balanceInputField;
    this.contentContainer = contentContainer;
    this.currencyInputField = currencyInputField;
    this.deleteAsset = deleteAsset;
    this.disableHint = disableHint;
    this.disableTimeInputField = disableTimeInputField;
    this.divider = divider;
    this.excludeBalanceSheetGroup = excludeBalanceSheetGroup;
    this.excludeBalanceSheetLabel = excludeBalanceSheetLabel;
    this.excludeBalanceSheetSwitch = excludeBalanceSheetSwitch;
    this.excludeNetAssetGroup = excludeNetAssetGroup;
    this.excludeNetAssetLabel = excludeNetAssetLabel;
    this.excludeNetAssetSwitch = excludeNetAssetSwitch;
    this.labelMBSync = labelMBSync;
    this.labelSyncTime = labelSyncTime;
    this.loginAccountFailure = loginAccountFailure;
    this.mbSyncSwitch = mbSyncSwitch;
    this.nameInputField = nameInputField;
    this.noteInputField = noteInputField;
    this.settingDivider = settingDivider;
    this.statisticHint = statisticHint;
    this.toolBar = toolBar;
    this.tvGoTo = tvGoTo;
    this.tvLoginModify = tvLoginModify;
    this.tvMBSyncDesc = tvMBSyncDesc;
    this.tvMBSyncTitle = tvMBSyncTitle;
    this.vMBTap = vMBTap;
  }

  /**
   * Returns the stored root, typed as ConstraintLayout, a narrower return type than the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attaching, so the root's layout
   * attributes have no parent to build layout params from.
   */
  @NonNull
  public static FragmentAssetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; with false,
   * parent may be null and is only handed to the inflater.
   */
  @NonNull
  public static FragmentAssetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching, while a non-null parent still lets it
    // build layout params for the root; attaching, when asked, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_asset_setting, parent, false);
    // Adding the root before bind means it stays in the parent's hierarchy even if bind then
    // throws for a missing id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view but needs it to be a ConstraintLayout at the end, since the constructor call
   * casts it; all id lookups run first, so a missing id is reported before a wrong root type.
   */
  @NonNull
  public static FragmentAssetSettingBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Labeled block: every failed lookup breaks out of it and skips the return, so the code after
    // the block runs only when a view is missing.
    missingId: {
      // id is set before each lookup so that, on a break, it names the view just searched for; the
      // checks run in this fixed order, so the first missing id is the one reported even if later
      // ones are also absent.
      id = R.id.accountInputField;
      // Kept as a View because the included layout is wrapped in its binding next; a null result
      // means no view with this id was found under the root.
      View accountInputField = ViewBindings.findChildViewById(rootView, id);
      if (accountInputField == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup, before the remaining ids are checked; the wrapper
      // object is what gets stored, not the raw view.
      ViewDefaultInputTextBinding binding_accountInputField = ViewDefaultInputTextBinding.bind(accountInputField);

      id = R.id.accountSettingSection;
      // The lookup is generic, so the result is cast to the declared type when assigned; a view of
      // another class under this id fails with ClassCastException instead of taking the break
      // path.
      Group accountSettingSection = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingSection == null) {
        break missingId;
      }

      id = R.id.accountTypeInputField;
      View accountTypeInputField = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeInputField == null) {
        break missingId;
      }
      ViewExposedDropdownMenuBinding binding_accountTypeInputField = ViewExposedDropdownMenuBinding.bind(accountTypeInputField);

      id = R.id.balanceInputField;
      View balanceInputField = ViewBindings.findChildViewById(rootView, id);
      if (balanceInputField == null) {
        break missingId;
      }
      ViewDefaultInputTextBinding binding_balanceInputField = ViewDefaultInputTextBinding.bind(balanceInputField);

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.currencyInputField;
      View currencyInputField = ViewBindings.findChildViewById(rootView, id);
      if (currencyInputField == null) {
        break missingId;
      }
      ViewDefaultInputTextBinding binding_currencyInputField = ViewDefaultInputTextBinding.bind(currencyInputField);

      id = R.id.deleteAsset;
      MaterialTextView deleteAsset = ViewBindings.findChildViewById(rootView, id);
      if (deleteAsset == null) {
        break missingId;
      }

      id = R.id.disableHint;
      MaterialTextView disableHint = ViewBindings.findChildViewById(rootView, id);
      if (disableHint == null) {
        break missingId;
      }

      id = R.id.disableTimeInputField;
      View disableTimeInputField = ViewBindings.findChildViewById(rootView, id);
      if (disableTimeInputField == null) {
        break missingId;
      }
      ViewDefaultInputTextBinding binding_disableTimeInputField = ViewDefaultInputTextBinding.bind(disableTimeInputField);

      // Typed as View, so a view of any class with this id passes the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.excludeBalanceSheetGroup;
      Group excludeBalanceSheetGroup = ViewBindings.findChildViewById(rootView, id);
      if (excludeBalanceSheetGroup == null) {
        break missingId;
      }

      id = R.id.excludeBalanceSheetLabel;
      MaterialTextView excludeBalanceSheetLabel = ViewBindings.findChildViewById(rootView, id);
      if (excludeBalanceSheetLabel == null) {
        break missingId;
      }

      id = R.id.excludeBalanceSheetSwitch;
      SwitchMaterial excludeBalanceSheetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (excludeBalanceSheetSwitch == null) {
        break missingId;
      }

      id = R.id.excludeNetAssetGroup;
      Group excludeNetAssetGroup = ViewBindings.findChildViewById(rootView, id);
      if (excludeNetAssetGroup == null) {
        break missingId;
      }

      id = R.id.excludeNetAssetLabel;
      MaterialTextView excludeNetAssetLabel = ViewBindings.findChildViewById(rootView, id);
      if (excludeNetAssetLabel == null) {
        break missingId;
      }

      id = R.id.excludeNetAssetSwitch;
      SwitchMaterial excludeNetAssetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (excludeNetAssetSwitch == null) {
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
      ViewBankFailureBinding binding_loginAccountFailure = ViewBankFailureBinding.bind(loginAccountFailure);

      id = R.id.mbSyncSwitch;
      SwitchMaterial mbSyncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mbSyncSwitch == null) {
        break missingId;
      }

      id = R.id.nameInputField;
      View nameInputField = ViewBindings.findChildViewById(rootView, id);
      if (nameInputField == null) {
        break missingId;
      }
      ViewDefaultInputTextBinding binding_nameInputField = ViewDefaultInputTextBinding.bind(nameInputField);

      id = R.id.noteInputField;
      View noteInputField = ViewBindings.findChildViewById(rootView, id);
      if (noteInputField == null) {
        break missingId;
      }
      ViewDefaultInputTextBinding binding_noteInputField = ViewDefaultInputTextBinding.bind(noteInputField);

      id = R.id.settingDivider;
      View settingDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingDivider == null) {
        break missingId;
      }

      id = R.id.statisticHint;
      MaterialTextView statisticHint = ViewBindings.findChildViewById(rootView, id);
      if (statisticHint == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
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

      // Reached only when all 30 lookups succeeded; the cast of rootView fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentAssetSettingBinding((ConstraintLayout) rootView, binding_accountInputField,
          accountSettingSection, binding_accountTypeInputField, binding_balanceInputField,
          contentContainer, binding_currencyInputField, deleteAsset, disableHint,
          binding_disableTimeInputField, divider, excludeBalanceSheetGroup,
          excludeBalanceSheetLabel, excludeBalanceSheetSwitch, excludeNetAssetGroup,
          excludeNetAssetLabel, excludeNetAssetSwitch, labelMBSync, labelSyncTime,
          binding_loginAccountFailure, mbSyncSwitch, binding_nameInputField, binding_noteInputField,
          settingDivider, statisticHint, toolBar, tvGoTo, tvLoginModify, tvMBSyncDesc,
          tvMBSyncTitle, vMBTap);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, for example
    // ending in id/toolBar when the toolbar is absent, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so a missing view fails at bind time instead of leaving
    // null in a field declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
