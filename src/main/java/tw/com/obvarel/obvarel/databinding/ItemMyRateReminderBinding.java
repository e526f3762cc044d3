/*
 * Binds the item_my_rate_reminder layout to typed fields: a flag image, an on/off Switch and three
 * text views on a ConstraintLayout root. inflate builds the tree and calls bind. bind resolves the
 * five children in a fixed order and builds the binding. The first child that is not found is
 * named in a NullPointerException.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haipq.android.flagkit.FlagImageView;

import tw.com.obvarel.obvarel.R;

public final class ItemMyRateReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * FlagImageView comes from the flagkit library. bind casts to it, so the XML must declare that
   * type or a subclass.
   */
  @NonNull
  public final FlagImageView imgFlag;

  /**
   * The platform android.widget.Switch. The cast in bind needs that class or a subclass under this
   * id.
   */
  @NonNull
  public final Switch switchReminder;

  @NonNull
  public final TextView tvCurrencyName;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvReminderValue;

  private ItemMyRateReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlagImageView imgFlag, @NonNull Switch switchReminder,
      @NonNull TextView tvCurrencyName, @NonNull TextView tvLevel,
      @NonNull TextView tvReminderValue) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.switchReminder = switchReminder;
    this.tvCurrencyName = tvCurrencyName;
    this.tvLevel = tvLevel;
    this.tvReminderValue = tvReminderValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyRateReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyRateReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_my_rate_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyRateReminderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.imgFlag;
      FlagImageView imgFlag = (FlagImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.switchReminder;
      // A view with this id but a different type throws ClassCastException here instead of the
      // missing-view error.
      Switch switchReminder = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchReminder == null) {
        break missingId;
      }

      id = R.id.tvCurrencyName;
      TextView tvCurrencyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      // Worked case: if tvLevel and tvReminderValue are both absent, the break here leaves id at
      // R.id.tvLevel, so only tvLevel appears in the message.
      id = R.id.tvLevel;
      TextView tvLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvReminderValue;
      TextView tvReminderValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReminderValue == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new ItemMyRateReminderBinding((ConstraintLayout) rootView, imgFlag, switchReminder,
          tvCurrencyName, tvLevel, tvReminderValue);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
