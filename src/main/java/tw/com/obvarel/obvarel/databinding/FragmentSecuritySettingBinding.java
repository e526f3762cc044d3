/*
 * Binds the fragment_security_setting layout to typed, final fields so callers reach its app bar,
 * toolbar, switches, texts, groups and plain views without repeated lookups. A caller either goes
 * through an inflate method, which hands the new root to bind, or calls bind directly on an
 * already inflated view. bind resolves every id in a fixed order and builds the instance only when
 * all are present; otherwise it throws, naming the first id it could not find. The instance holds
 * no other state beyond references into that one view tree.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.obvarel.obvarel.R;

/**
 * Instances come only from bind, since the constructor is private, and every public field points
 * into the same tree that getRoot returns.
 */
public final class FragmentSecuritySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * ConstraintLayout Group objects: changing a group's visibility applies to every view it
   * references in the layout, so one call shows or hides a whole set.
   */
  @NonNull
  public final Group groupBioAuto;

  @NonNull
  public final Group groupBioLogin;

  @NonNull
  public final Group groupBioScreen;

  @NonNull
  public final Switch switchBioAutoInput;

  @NonNull
  public final Switch switchBioLogin;

  @NonNull
  public final Switch switchBioScreen;

  @NonNull
  public final Switch switchMaskScreen;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBioAutoInfo;

  @NonNull
  public final TextView tvBioAutoInput;

  @NonNull
  public final TextView tvBioLogin;

  @NonNull
  public final TextView tvBioLoginInfo;

  @NonNull
  public final TextView tvBioScreen;

  @NonNull
  public final TextView tvBioScreenInfo;

  @NonNull
  public final TextView tvMaskScreen;

  @NonNull
  public final TextView tvMaskScreenInfo;

  /**
   * Held only as the base View type, so these accept any view class and give callers no more
   * specific methods.
   */
  @NonNull
  public final View vBioAutoInputGroup;

  @NonNull
  public final View vBioLoginGroup;

  @NonNull
  public final View vBioScreenLockGroup;

  @NonNull
  public final View vMaskScreenGroup;

  /**
   * Stores views that bind has already checked for null; bind passes them by position, so the
   * argument order must match exactly.
   */
  private FragmentSecuritySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Group groupBioAuto, @NonNull Group groupBioLogin,
      @NonNull Group groupBioScreen, @NonNull Switch switchBioAutoInput,
      @NonNull Switch switchBioLogin, @NonNull Switch switchBioScreen,
      @NonNull Switch switchMaskScreen, @NonNull Toolbar toolbar, @NonNull TextView tvBioAutoInfo,
      @NonNull TextView tvBioAutoInput, @NonNull TextView tvBioLogin,
      @NonNull TextView tvBioLoginInfo, @NonNull TextView tvBioScreen,
      @NonNull TextView tvBioScreenInfo, @NonNull TextView tvMaskScreen,
      @NonNull TextView tvMaskScreenInfo, @NonNull View vBioAutoInputGroup,
      @NonNull View vBioLoginGroup, @NonNull View vBioScreenLockGroup,
      @NonNull View vMaskScreenGroup) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.groupBioAuto = groupBioAuto;
    this.groupBioLogin = groupBioLogin;
    this.groupBioScreen = groupBioScreen;
    this.switchBioAutoInput = switchBioAutoInput;
    this.switchBioLogin = switchBioLogin;
    this.switchBioScreen = switchBioScreen;
    this.switchMaskScreen = switchMaskScreen;
    this.toolbar = toolbar;
    this.tvBioAutoInfo = tvBioAutoInfo;
    this.tvBioAutoInput = tvBioAutoInput;
    this.tvBioLogin = tvBioLogin;
    this.tvBioLoginInfo = tvBioLoginInfo;
    this.tvBioScreen = tvBioScreen;
    this.tvBioScreenInfo = tvBioScreenInfo;
    this.tvMaskScreen = tvMaskScreen;
    this.tvMaskScreenInfo = tvMaskScreenInfo;
    this.vBioAutoInputGroup = vBioAutoInputGroup;
    this.vBioLoginGroup = vBioLoginGroup;
    this.vBioScreenLockGroup = vBioScreenLockGroup;
    this.vMaskScreenGroup = vMaskScreenGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not generated from a container, and the view
   * stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentSecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns a fully bound instance; passing true for attachToParent with a null parent fails with
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentSecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only to build layout params; with true it would
    // return the parent, and bind would not receive the layout's own root.
    View root = inflater.inflate(R.layout.fragment_security_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after any attach, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Finds each required id below rootView and returns the binding or throws; rootView must be the
   * layout's ConstraintLayout root.
   */
  @NonNull
  public static FragmentSecuritySettingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The labeled block lets every null check jump to one shared error path; the block never
    // completes normally because its last statement returns.
    missingId: {
      // Lookups follow field order, so when several views are missing the exception names only the
      // first. For example, if appbar and groupBioAuto are found but groupBioLogin is not, id
      // holds R.id.groupBioLogin at the break.
      id = R.id.appbar;
      // findChildViewById is generic, so a view with this id but of another class fails the
      // implicit cast with ClassCastException, not the null check.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.groupBioAuto;
      Group groupBioAuto = ViewBindings.findChildViewById(rootView, id);
      if (groupBioAuto == null) {
        break missingId;
      }

      id = R.id.groupBioLogin;
      Group groupBioLogin = ViewBindings.findChildViewById(rootView, id);
      if (groupBioLogin == null) {
        break missingId;
      }

      id = R.id.groupBioScreen;
      Group groupBioScreen = ViewBindings.findChildViewById(rootView, id);
      if (groupBioScreen == null) {
        break missingId;
      }

      id = R.id.switchBioAutoInput;
      Switch switchBioAutoInput = ViewBindings.findChildViewById(rootView, id);
      if (switchBioAutoInput == null) {
        break missingId;
      }

      id = R.id.switchBioLogin;
      Switch switchBioLogin = ViewBindings.findChildViewById(rootView, id);
      if (switchBioLogin == null) {
        break missingId;
      }

      id = R.id.switchBioScreen;
      Switch switchBioScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchBioScreen == null) {
        break missingId;
      }

      id = R.id.switchMaskScreen;
      Switch switchMaskScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchMaskScreen == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBioAutoInfo;
      TextView tvBioAutoInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBioAutoInfo == null) {
        break missingId;
      }

      id = R.id.tvBioAutoInput;
      TextView tvBioAutoInput = ViewBindings.findChildViewById(rootView, id);
      if (tvBioAutoInput == null) {
        break missingId;
      }

      id = R.id.tvBioLogin;
      TextView tvBioLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBioLogin == null) {
        break missingId;
      }

      id = R.id.tvBioLoginInfo;
      TextView tvBioLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBioLoginInfo == null) {
        break missingId;
      }

      id = R.id.tvBioScreen;
      TextView tvBioScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvBioScreen == null) {
        break missingId;
      }

      id = R.id.tvBioScreenInfo;
      TextView tvBioScreenInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBioScreenInfo == null) {
        break missingId;
      }

      id = R.id.tvMaskScreen;
      TextView tvMaskScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskScreen == null) {
        break missingId;
      }

      id = R.id.tvMaskScreenInfo;
      TextView tvMaskScreenInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskScreenInfo == null) {
        break missingId;
      }

      id = R.id.vBioAutoInputGroup;
      View vBioAutoInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (vBioAutoInputGroup == null) {
        break missingId;
      }

      id = R.id.vBioLoginGroup;
      View vBioLoginGroup = ViewBindings.findChildViewById(rootView, id);
      if (vBioLoginGroup == null) {
        break missingId;
      }

      id = R.id.vBioScreenLockGroup;
      View vBioScreenLockGroup = ViewBindings.findChildViewById(rootView, id);
      if (vBioScreenLockGroup == null) {
        break missingId;
      }

      id = R.id.vMaskScreenGroup;
      View vMaskScreenGroup = ViewBindings.findChildViewById(rootView, id);
      if (vMaskScreenGroup == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException even though
      // every child lookup succeeded.
      return new FragmentSecuritySettingBinding((ConstraintLayout) rootView, appbar, groupBioAuto,
          groupBioLogin, groupBioScreen, switchBioAutoInput, switchBioLogin, switchBioScreen,
          switchMaskScreen, toolbar, tvBioAutoInfo, tvBioAutoInput, tvBioLogin, tvBioLoginInfo,
          tvBioScreen, tvBioScreenInfo, tvMaskScreen, tvMaskScreenInfo, vBioAutoInputGroup,
          vBioLoginGroup, vBioScreenLockGroup, vMaskScreenGroup);
    }
    // Turns the numeric id into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown whichever lookup failed; only the message tells the
    // missing views apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
