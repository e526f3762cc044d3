/*
 * Binds the item_profile_preference_setting layout, a MaterialCardView wrapping a
 * ConstraintLayout, a divider, eight text views and one MaterialButton, to a binding with a public
 * final field for each. Both inflate overloads create the tree and hand its root to bind. bind
 * resolves the eleven children by ID one after another, stopping at the first that is absent. It
 * builds the binding only once all are present; otherwise it throws a NullPointerException naming
 * that ID. getRoot returns the card held in the private rootView field.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemProfilePreferenceSettingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout cvLayout;

  /**
   * Declared as View, so whatever widget carries the divider ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvAutoSyncSetting;

  @NonNull
  public final TextView tvCategorySetting;

  @NonNull
  public final TextView tvNotificationSetting;

  @NonNull
  public final TextView tvRuleSetting;

  @NonNull
  public final TextView tvSelectedSort;

  /**
   * Typed as MaterialButton, unlike the TextView fields around it. bind assigns the lookup result
   * to that type, so a view of another type under this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final MaterialButton tvSubscribePremium;

  @NonNull
  public final TextView tvTagManager;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransactionSort;

  /**
   * Private so that every instance comes through bind, whose checks guarantee each argument is
   * non-null.
   */
  private ItemProfilePreferenceSettingBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout cvLayout, @NonNull View divider,
      @NonNull TextView tvAutoSyncSetting, @NonNull TextView tvCategorySetting,
      @NonNull TextView tvNotificationSetting, @NonNull TextView tvRuleSetting,
      @NonNull TextView tvSelectedSort, @NonNull MaterialButton tvSubscribePremium,
      @NonNull TextView tvTagManager, @NonNull TextView tvTitle,
      @NonNull TextView tvTransactionSort) {
    this.rootView = rootView;
    this.cvLayout = cvLayout;
    this.divider = divider;
    this.tvAutoSyncSetting = tvAutoSyncSetting;
    this.tvCategorySetting = tvCategorySetting;
    this.tvNotificationSetting = tvNotificationSetting;
    this.tvRuleSetting = tvRuleSetting;
    this.tvSelectedSort = tvSelectedSort;
    this.tvSubscribePremium = tvSubscribePremium;
    this.tvTagManager = tvTagManager;
    this.tvTitle = tvTitle;
    this.tvTransactionSort = tvTransactionSort;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePreferenceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePreferenceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns this layout's root rather
    // than parent and bind receives the card.
    View root = inflater.inflate(R.layout.item_profile_preference_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePreferenceSettingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Eleven lookups follow in the same order as the fields; the first null jumps past the
    // constructor to the throw below.
    missingId: {
      id = R.id.cvLayout;
      ConstraintLayout cvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvAutoSyncSetting;
      TextView tvAutoSyncSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSyncSetting == null) {
        break missingId;
      }

      id = R.id.tvCategorySetting;
      TextView tvCategorySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvCategorySetting == null) {
        break missingId;
      }

      id = R.id.tvNotificationSetting;
      TextView tvNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSetting == null) {
        break missingId;
      }

      id = R.id.tvRuleSetting;
      TextView tvRuleSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleSetting == null) {
        break missingId;
      }

      id = R.id.tvSelectedSort;
      TextView tvSelectedSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedSort == null) {
        break missingId;
      }

      id = R.id.tvSubscribePremium;
      MaterialButton tvSubscribePremium = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribePremium == null) {
        break missingId;
      }

      id = R.id.tvTagManager;
      TextView tvTagManager = ViewBindings.findChildViewById(rootView, id);
      if (tvTagManager == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTransactionSort;
      TextView tvTransactionSort = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionSort == null) {
        break missingId;
      }

      // Only reached after all eleven lookups succeed; casting the root to MaterialCardView throws
      // ClassCastException if the layout root is another type.
      return new ItemProfilePreferenceSettingBinding((MaterialCardView) rootView, cvLayout, divider,
          tvAutoSyncSetting, tvCategorySetting, tvNotificationSetting, tvRuleSetting,
          tvSelectedSort, tvSubscribePremium, tvTagManager, tvTitle, tvTransactionSort);
    }
    // Worked example: if tvNotificationSetting is the first missing view, id equals
    // R.id.tvNotificationSetting here. The message ends with that ID's resource name, even if
    // later views such as tvTitle are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
