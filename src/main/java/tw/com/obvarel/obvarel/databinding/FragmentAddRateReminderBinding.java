/*
 * Holds typed references to the views of the fragment_add_rate_reminder layout: a FlagImageView
 * flag, currency name and current-rate labels, a value field, three buttons, a divider, a
 * background view and a ConstraintLayout Group. inflate creates the tree and passes its root to
 * bind. bind resolves all eleven children by id and calls the private constructor only if none is
 * missing. Every field is final, so a binding's references never change after bind returns.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haipq.android.flagkit.FlagImageView;

import tw.com.obvarel.obvarel.R;

public final class FragmentAddRateReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgCenterView;

  @NonNull
  public final Button btnHigh;

  @NonNull
  public final Button btnLow;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final Group group;

  @NonNull
  public final FlagImageView imgFlag;

  @NonNull
  public final TextView tvCurrencyName;

  @NonNull
  public final TextView tvCurrentRate;

  @NonNull
  public final TextView tvTWDLab;

  private FragmentAddRateReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgCenterView, @NonNull Button btnHigh, @NonNull Button btnLow,
      @NonNull Button btnSetting, @NonNull View divider, @NonNull EditText etValue,
      @NonNull Group group, @NonNull FlagImageView imgFlag, @NonNull TextView tvCurrencyName,
      @NonNull TextView tvCurrentRate, @NonNull TextView tvTWDLab) {
    this.rootView = rootView;
    this.bgCenterView = bgCenterView;
    this.btnHigh = btnHigh;
    this.btnLow = btnLow;
    this.btnSetting = btnSetting;
    this.divider = divider;
    this.etValue = etValue;
    this.group = group;
    this.imgFlag = imgFlag;
    this.tvCurrencyName = tvCurrencyName;
    this.tvCurrentRate = tvCurrentRate;
    this.tvTWDLab = tvTWDLab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRateReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means the root carries no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRateReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives the layout root; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_add_rate_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRateReminderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the listed order and the first null exits the block with id still set; for
    // example, a missing btnSetting is reported even if etValue and tvTWDLab are also absent,
    // because it is checked first.
    missingId: {
      id = R.id.bgCenterView;
      View bgCenterView = ViewBindings.findChildViewById(rootView, id);
      if (bgCenterView == null) {
        break missingId;
      }

      id = R.id.btnHigh;
      Button btnHigh = ViewBindings.findChildViewById(rootView, id);
      if (btnHigh == null) {
        break missingId;
      }

      id = R.id.btnLow;
      Button btnLow = ViewBindings.findChildViewById(rootView, id);
      if (btnLow == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etValue;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.group;
      // The Group must be found like any real view; without it the whole bind fails even though
      // the widgets it contains may be present.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.imgFlag;
      // The generic findChildViewById returns the found view as FlagImageView here, with no
      // explicit cast.
      FlagImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.tvCurrencyName;
      TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      id = R.id.tvCurrentRate;
      TextView tvCurrentRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRate == null) {
        break missingId;
      }

      id = R.id.tvTWDLab;
      TextView tvTWDLab = ViewBindings.findChildViewById(rootView, id);
      if (tvTWDLab == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new FragmentAddRateReminderBinding((ConstraintLayout) rootView, bgCenterView, btnHigh,
          btnLow, btnSetting, divider, etValue, group, imgFlag, tvCurrencyName, tvCurrentRate,
          tvTWDLab);
    }
    // Only a break reaches this point; getResourceName gives the package:id/entry name of the
    // missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
