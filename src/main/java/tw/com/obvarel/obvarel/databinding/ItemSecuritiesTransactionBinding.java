/*
 * Binds the item_securities_transaction layout: six MaterialTextViews and a divider view become
 * final fields beside the ConstraintLayout root. Inflation and binding are split, so a root
 * inflated elsewhere can be bound directly through bind. bind checks code, day, divider, month,
 * name, strikeValue and tradeType in that order. It returns a binding only when all seven are
 * present, otherwise it throws for the first absent one.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ItemSecuritiesTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView code;

  @NonNull
  public final MaterialTextView day;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView month;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView strikeValue;

  @NonNull
  public final MaterialTextView tradeType;

  /**
   * Private, so every instance has passed through the checks in bind.
   */
  private ItemSecuritiesTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView code, @NonNull MaterialTextView day, @NonNull View divider,
      @NonNull MaterialTextView month, @NonNull MaterialTextView name,
      @NonNull MaterialTextView strikeValue, @NonNull MaterialTextView tradeType) {
    this.rootView = rootView;
    this.code = code;
    this.day = day;
    this.divider = divider;
    this.month = month;
    this.name = name;
    this.strikeValue = strikeValue;
    this.tradeType = tradeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecuritiesTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecuritiesTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters; attaching is left to the
    // explicit step below so the root itself is returned.
    View root = inflater.inflate(R.layout.item_securities_transaction, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecuritiesTransactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each found view is cast to the declared MaterialTextView type; a view with this id of
      // another class throws ClassCastException rather than breaking out.
      id = R.id.code;
      MaterialTextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.day;
      MaterialTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // divider accepts any View subclass, unlike the text fields.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.month;
      MaterialTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.strikeValue;
      MaterialTextView strikeValue = ViewBindings.findChildViewById(rootView, id);
      if (strikeValue == null) {
        break missingId;
      }

      id = R.id.tradeType;
      MaterialTextView tradeType = ViewBindings.findChildViewById(rootView, id);
      if (tradeType == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new ItemSecuritiesTransactionBinding((ConstraintLayout) rootView, code, day, divider,
          month, name, strikeValue, tradeType);
    }
    // Reports only the first missing id in lookup order. For example, if month and name were both
    // absent, the message names month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
