/*
 * Binds R.layout.dialog_calculator_rate, a ConstraintLayout with a cancel ImageButton and a
 * RecyclerView named rvCalculatorCurrency. inflate builds the tree without attaching it, attaches
 * it only when asked, and passes it to bind, which checks btCancel and then rvCalculatorCurrency
 * before building the binding. A missing child stops construction with a NullPointerException
 * naming its id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class DialogCalculatorRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageButton, so this key shows an icon and carries no text.
   */
  @NonNull
  public final ImageButton btCancel;

  @NonNull
  public final RecyclerView rvCalculatorCurrency;

  private DialogCalculatorRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btCancel, @NonNull RecyclerView rvCalculatorCurrency) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.rvCalculatorCurrency = rvCalculatorCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalculatorRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not resolved, so layout params come from
    // whoever attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalculatorRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_calculator_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalculatorRateBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the one not found.
    int id;
    // If btCancel is found but rvCalculatorCurrency is not, the second check breaks out with id
    // equal to R.id.rvCalculatorCurrency.
    missingId: {
      id = R.id.btCancel;
      ImageButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.rvCalculatorCurrency;
      RecyclerView rvCalculatorCurrency = ViewBindings.findChildViewById(rootView, id);
      if (rvCalculatorCurrency == null) {
        break missingId;
      }

      return new DialogCalculatorRateBinding((ConstraintLayout) rootView, btCancel,
          rvCalculatorCurrency);
    }
    // Resolves the int id to a package:id/name string so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
