/*
 * Binds the item_payment_filter layout, a ConstraintLayout with two Spinners and two TextViews.
 * The inflate overloads create the view tree and defer to bind, which resolves the four children
 * by id. The private constructor is reached only from bind, so every binding it returns holds all
 * four views.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemPaymentFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner subTypeSpin;

  @NonNull
  public final TextView tvSubTypeContent;

  @NonNull
  public final TextView tvTypeContent;

  @NonNull
  public final Spinner typeSpin;

  private ItemPaymentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner subTypeSpin, @NonNull TextView tvSubTypeContent,
      @NonNull TextView tvTypeContent, @NonNull Spinner typeSpin) {
    this.rootView = rootView;
    this.subTypeSpin = subTypeSpin;
    this.tvSubTypeContent = tvSubTypeContent;
    this.tvTypeContent = tvTypeContent;
    this.typeSpin = typeSpin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off keeps the returned view as the layout root. Attaching
    // happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run subTypeSpin, tvSubTypeContent, tvTypeContent, typeSpin, and id is set before
      // each. A break therefore leaves id at the first view not found, for example
      // R.id.tvTypeContent when only the first two exist.
      id = R.id.subTypeSpin;
      Spinner subTypeSpin = ViewBindings.findChildViewById(rootView, id);
      if (subTypeSpin == null) {
        break missingId;
      }

      id = R.id.tvSubTypeContent;
      TextView tvSubTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTypeContent == null) {
        break missingId;
      }

      id = R.id.tvTypeContent;
      TextView tvTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeContent == null) {
        break missingId;
      }

      id = R.id.typeSpin;
      Spinner typeSpin = ViewBindings.findChildViewById(rootView, id);
      if (typeSpin == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound view is not a ConstraintLayout.
      return new ItemPaymentFilterBinding((ConstraintLayout) rootView, subTypeSpin,
          tvSubTypeContent, tvTypeContent, typeSpin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
