/*
 * Holds typed references to the seven children of the item_exchange_rate_reminder layout under a
 * ConstraintLayout root. inflate builds the view tree and hands its root to bind. bind finds each
 * child by id in order and creates the binding through the private constructor once all are
 * present. The first missing id ends the call with a NullPointerException that names it.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * Only bind creates instances, and each field is final, so a binding stays tied to the views it
 * was built from.
 */
public final class ItemExchangeRateReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * barrierLeft and barrierRight are held as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View barrierLeft;

  @NonNull
  public final View barrierRight;

  @NonNull
  public final Button btnDefault;

  /**
   * A ConstraintLayout Group. It is a helper looked up like any child and must be present for bind
   * to succeed.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imgBell;

  @NonNull
  public final TextView tvReminderInfo;

  @NonNull
  public final View vBackground;

  private ItemExchangeRateReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View barrierLeft, @NonNull View barrierRight, @NonNull Button btnDefault,
      @NonNull Group group, @NonNull ImageView imgBell, @NonNull TextView tvReminderInfo,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.btnDefault = btnDefault;
    this.group = group;
    this.imgBell = imgBell;
    this.tvReminderInfo = tvReminderInfo;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeRateReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeRateReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. Attaching is done afterwards by addView when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_exchange_rate_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order barrierLeft, barrierRight, btnDefault, group, imgBell, tvReminderInfo,
   * vBackground. That order decides which id is named when several are missing.
   */
  @NonNull
  public static ItemExchangeRateReminderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.barrierLeft;
      View barrierLeft = ViewBindings.findChildViewById(rootView, id);
      if (barrierLeft == null) {
        break missingId;
      }

      id = R.id.barrierRight;
      View barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.btnDefault;
      Button btnDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.imgBell;
      ImageView imgBell = ViewBindings.findChildViewById(rootView, id);
      if (imgBell == null) {
        break missingId;
      }

      id = R.id.tvReminderInfo;
      TextView tvReminderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderInfo == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, so a wrong root type throws
      // ClassCastException after every lookup has passed.
      return new ItemExchangeRateReminderBinding((ConstraintLayout) rootView, barrierLeft,
          barrierRight, btnDefault, group, imgBell, tvReminderInfo, vBackground);
    }
    // Reached only after a failed lookup. getResourceName turns the numeric id into a readable
    // name, such as one ending in id/imgBell, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
