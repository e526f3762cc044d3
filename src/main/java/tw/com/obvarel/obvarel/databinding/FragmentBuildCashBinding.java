/*
 * Wraps the fragment_build_cash layout in an object of eighteen typed fields: an app bar, a
 * toolbar, a content container, two hint texts, a divider, two switch rows with their labels and
 * Groups, and six input areas. The input areas are not held as raw views but as two nested binding
 * types, each built by passing the found child view to that type's bind.
 * ViewExposedDropdownMenuBinding covers asset type and currency. ViewDefaultInputTextBinding
 * covers balance, disable time, name and note. Both inflate overloads end in bind, which checks
 * all eighteen ids in a fixed order and throws on the first missing one.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class FragmentBuildCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds a nested binding built over the child with id assetTypeInputField, so code reaches that
   * area through ViewExposedDropdownMenuBinding's members rather than through this class.
   */
  @NonNull
  public final ViewExposedDropdownMenuBinding assetTypeInputField;

  @NonNull
  public final ViewDefaultInputTextBinding balanceInputField;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ViewExposedDropdownMenuBinding currencyInputField;

  @NonNull
  public final MaterialTextView disableHint;

  @NonNull
  public final ViewDefaultInputTextBinding disableTimeInputField;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group, found like any other child. Changing its visibility affects
   * whichever views it references.
   */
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
  public final ViewDefaultInputTextBinding nameInputField;

  @NonNull
  public final ViewDefaultInputTextBinding noteInputField;

  @NonNull
  public final MaterialTextView statisticHint;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Arguments follow the same alphabetical order as the fields. Several share a type, such as the
   * four ViewDefaultInputTextBinding arguments, so swapping two of them would still compile but
   * bind the wrong views.
   */
  private FragmentBuildCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ViewExposedDropdownMenuBinding assetTypeInputField,
      @NonNull ViewDefaultInputTextBinding balanceInputField,
      @NonNull ConstraintLayout contentContainer,
      @NonNull ViewExposedDropdownMenuBinding currencyInputField,
      @NonNull MaterialTextView disableHint,
      @NonNull ViewDefaultInputTextBinding disableTimeInputField, @NonNull View divider,
      @NonNull Group excludeBalanceSheetGroup,
      @NonNull MaterialTextView excludeBalanceSheetLabel,
      @NonNull SwitchMaterial excludeBalanceSheetSwitch,
      @NonNull Group excludeNetAssetGroup, @NonNull MaterialTextView excludeNetAssetLabel,
      @NonNull SwitchMaterial excludeNetAssetSwitch,
      @NonNull ViewDefaultInputTextBinding nameInputField,
      @NonNull ViewDefaultInputTextBinding noteInputField,
      @NonNull MaterialTextView statisticHint, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.assetTypeInputField = assetTypeInputField;
    this.balanceInputField = balanceInputField;
    this.contentContainer = contentContainer;
    this.currencyInputField = currencyInputField;
    this.disableHint = disableHint;
    this.disableTimeInputField = disableTimeInputField;
    this.divider = divider;
    this.excludeBalanceSheetGroup = excludeBalanceSheetGroup;
    this.excludeBalanceSheetLabel = excludeBalanceSheetLabel;
    this.excludeBalanceSheetSwitch = excludeBalanceSheetSwitch;
    this.excludeNetAssetGroup = excludeNetAssetGroup;
    this.excludeNetAssetLabel = excludeNetAssetLabel;
    this.excludeNetAssetSwitch = excludeNetAssetSwitch;
    this.nameInputField = nameInputField;
    this.noteInputField = noteInputField;
    this.statisticHint = statisticHint;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is always false here and attaching is done by hand below, so inflation itself never adds the
    // view.
    View root = inflater.inflate(R.layout.fragment_build_cash, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent at that point throws
      // NullPointerException from this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuildCashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.assetTypeInputField;
      // Looked up as a plain View because the next step wraps it in a nested binding, and it is
      // not stored directly.
      View assetTypeInputField = ViewBindings.findChildViewById(rootView, id);
      if (assetTypeInputField == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a view. Any exception
      // it throws propagates out of this method without reaching the message built below.
      ViewExposedDropdownMenuBinding binding_assetTypeInputField = ViewExposedDropdownMenuBinding.bind(assetTypeInputField);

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
      ViewExposedDropdownMenuBinding binding_currencyInputField = ViewExposedDropdownMenuBinding.bind(currencyInputField);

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

      id = R.id.statisticHint;
      MaterialTextView statisticHint = ViewBindings.findChildViewById(rootView, id);
      if (statisticHint == null) {
        break missingId;
      }

      // This id is toolBar with a capital B, unlike the toolbar id the other bindings use, so the
      // layout and this code must keep the same spelling.
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentBuildCashBinding((ConstraintLayout) rootView, appbar,
          binding_assetTypeInputField, binding_balanceInputField, contentContainer,
          binding_currencyInputField, disableHint, binding_disableTimeInputField, divider,
          excludeBalanceSheetGroup, excludeBalanceSheetLabel, excludeBalanceSheetSwitch,
          excludeNetAssetGroup, excludeNetAssetLabel, excludeNetAssetSwitch,
          binding_nameInputField, binding_noteInputField, statisticHint, toolBar);
    }
    // id still holds the value from the lookup that failed. For example, if disableHint is absent,
    // the five lookups before it succeeded and the message ends with the package:type/entry
    // resource name for disableHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
