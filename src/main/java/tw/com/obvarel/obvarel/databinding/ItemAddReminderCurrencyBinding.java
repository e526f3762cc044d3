/*
 * Holds typed references to the item_add_reminder_currency layout, which has a flagkit
 * FlagImageView and two text views under a ConstraintLayout root. inflate builds the tree from the
 * layout and passes its root to bind. bind resolves the three children by id in a fixed order and
 * creates the binding only when all are present. After that the fields do not change.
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

import com.haipq.android.flagkit.FlagImageView;

import tw.com.obvarel.obvarel.R;

public final class ItemAddReminderCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the flagkit FlagImageView, so the layout must declare that view class for this id.
   */
  @NonNull
  public final FlagImageView imgFlag;

  @NonNull
  public final TextView tvCurrencyCode;

  @NonNull
  public final TextView tvCurrencyName;

  private ItemAddReminderCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlagImageView imgFlag, @NonNull TextView tvCurrencyCode,
      @NonNull TextView tvCurrencyName) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.tvCurrencyCode = tvCurrencyCode;
    this.tvCurrencyName = tvCurrencyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddReminderCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddReminderCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards with addView instead of by the inflater, so the parent's layout
    // parameters still apply; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_reminder_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddReminderCurrencyBinding bind(@NonNull View rootView) {
    // Breaks out to the error with the id of the first missing view.
    int id;
    // The order is imgFlag, tvCurrencyCode, tvCurrencyName. For example, with the flag present and
    // the code view missing, id still holds tvCurrencyCode at the break, and that name goes into
    // the message.
    missingId: {
      id = R.id.imgFlag;
      FlagImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.tvCurrencyCode;
      TextView tvCurrencyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyCode == null) {
        break missingId;
      }

      id = R.id.tvCurrencyName;
      TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root throws
      // ClassCastException.
      return new ItemAddReminderCurrencyBinding((ConstraintLayout) rootView, imgFlag, tvCurrencyCode,
          tvCurrencyName);
    }
    // The failed id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
