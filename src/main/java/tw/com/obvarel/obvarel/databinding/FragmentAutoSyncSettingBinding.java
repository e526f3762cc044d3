/*
 * Binds a settings layout under a ConstraintLayout root: three row views, each with title text
 * views, a count text, a time-slot content text and a material switch. The inflate overloads
 * create the view tree and hand it to bind. Bind resolves each child by id in a fixed order and
 * returns a binding only when all nine are found; otherwise it throws, naming the first missing
 * id.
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

import tw.com.obvarel.obvarel.R;

public final class FragmentAutoSyncSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a plain View, so only View methods such as click listeners or visibility are
   * available without a cast.
   */
  @NonNull
  public final View autoSyncAccount;

  @NonNull
  public final TextView autoSyncAccountCount;

  @NonNull
  public final TextView autoSyncAccountTitle;

  @NonNull
  public final View autoSyncEveryday;

  @NonNull
  public final TextView autoSyncEverydayTitle;

  @NonNull
  public final View autoSyncTimeSlot;

  @NonNull
  public final TextView autoSyncTimeSlotContent;

  @NonNull
  public final TextView autoSyncTimeSlotTitle;

  /**
   * Typed as SwitchMaterial, so the layout element under this id must be that class or a subclass;
   * a different type fails at the typed assignment in bind.
   */
  @NonNull
  public final SwitchMaterial switchAutoSync;

  private FragmentAutoSyncSettingBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View autoSyncAccount, @NonNull final TextView autoSyncAccountCount,
      @NonNull final TextView autoSyncAccountTitle, @NonNull final View autoSyncEveryday,
      @NonNull final TextView autoSyncEverydayTitle, @NonNull final View autoSyncTimeSlot,
      @NonNull final TextView autoSyncTimeSlotContent,
      @NonNull final TextView autoSyncTimeSlotTitle,
      @NonNull final SwitchMaterial switchAutoSync) {
    this.rootView = rootView;
    this.autoSyncAccount = autoSyncAccount;
    this.autoSyncAccountCount = autoSyncAccountCount;
    this.autoSyncAccountTitle = autoSyncAccountTitle;
    this.autoSyncEveryday = autoSyncEveryday;
    this.autoSyncEverydayTitle = autoSyncEverydayTitle;
    this.autoSyncTimeSlot = autoSyncTimeSlot;
    this.autoSyncTimeSlotContent = autoSyncTimeSlotContent;
    this.autoSyncTimeSlotTitle = autoSyncTimeSlotTitle;
    this.switchAutoSync = switchAutoSync;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoSyncSettingBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoSyncSettingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing attach false makes inflate return the inflated root itself rather than the parent.
    // The root can then be handed to bind. When attachToParent is true, parent must not be null.
    final View root = inflater.inflate(R.layout.fragment_auto_sync_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoSyncSettingBinding bind(@NonNull final View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw below. Views are checked in field order, so with several missing, only
    // the first is reported.
    missingId: {
      id = R.id.autoSyncAccount;
      final View autoSyncAccount = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncAccount == null) {
        break missingId;
      }

      id = R.id.autoSyncAccountCount;
      final TextView autoSyncAccountCount = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncAccountCount == null) {
        break missingId;
      }

      id = R.id.autoSyncAccountTitle;
      final TextView autoSyncAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncAccountTitle == null) {
        break missingId;
      }

      id = R.id.autoSyncEveryday;
      final View autoSyncEveryday = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncEveryday == null) {
        break missingId;
      }

      id = R.id.autoSyncEverydayTitle;
      final TextView autoSyncEverydayTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncEverydayTitle == null) {
        break missingId;
      }

      id = R.id.autoSyncTimeSlot;
      final View autoSyncTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncTimeSlot == null) {
        break missingId;
      }

      id = R.id.autoSyncTimeSlotContent;
      final TextView autoSyncTimeSlotContent = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncTimeSlotContent == null) {
        break missingId;
      }

      id = R.id.autoSyncTimeSlotTitle;
      final TextView autoSyncTimeSlotTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncTimeSlotTitle == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all nine views were found.
      id = R.id.switchAutoSync;
      final SwitchMaterial switchAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSync == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which the layout's top element must be, or a
      // ClassCastException is thrown.
      return new FragmentAutoSyncSettingBinding((ConstraintLayout) rootView, autoSyncAccount,
          autoSyncAccountCount, autoSyncAccountTitle, autoSyncEveryday, autoSyncEverydayTitle,
          autoSyncTimeSlot, autoSyncTimeSlotContent, autoSyncTimeSlotTitle, switchAutoSync);
    }
    // Example: if autoSyncEveryday is absent, id still equals R.id.autoSyncEveryday, and
    // getResourceName gives a package:type/entry string such as
    // tw.com.obvarel.obvarel:id/autoSyncEveryday. The NullPointerException message then ends with
    // that string.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
