/*
 * Binds the item_securities_transaction_info layout: three ImageViews, two plain Views and four
 * TextViews become final fields beside the ConstraintLayout root. inflate builds the layout and
 * passes its root to bind. bind checks the nine ids from ivCalendar through tvTotalRV in
 * declaration order. It either returns a binding with every field non-null or throws for the first
 * missing id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemSecuritiesTransactionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivDrop;

  @NonNull
  public final ImageView ivInfo;

  /**
   * Typed as plain View, so any view class carrying this id in the layout is accepted.
   */
  @NonNull
  public final View margin;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalRV;

  /**
   * Arguments arrive in bind's lookup order; instances cannot be built any other way.
   */
  private ItemSecuritiesTransactionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCalendar, @NonNull ImageView ivDrop, @NonNull ImageView ivInfo,
      @NonNull View margin, @NonNull View shadow, @NonNull TextView tvDate,
      @NonNull TextView tvDescValue, @NonNull TextView tvTitle, @NonNull TextView tvTotalRV) {
    this.rootView = rootView;
    this.ivCalendar = ivCalendar;
    this.ivDrop = ivDrop;
    this.ivInfo = ivInfo;
    this.margin = margin;
    this.shadow = shadow;
    this.tvDate = tvDate;
    this.tvDescValue = tvDescValue;
    this.tvTitle = tvTitle;
    this.tvTotalRV = tvTotalRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecuritiesTransactionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so nothing is attached and no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecuritiesTransactionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root. With a parent, the root's
    // layout_ attributes are still read against it.
    View root = inflater.inflate(R.layout.item_securities_transaction_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecuritiesTransactionInfoBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups share one exit: the first null breaks the block with id naming that view. For
    // example, if ivCalendar and ivDrop exist but ivInfo does not, id is R.id.ivInfo and the six
    // later lookups never run.
    missingId: {
      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivDrop;
      ImageView ivDrop = ViewBindings.findChildViewById(rootView, id);
      if (ivDrop == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescValue;
      TextView tvDescValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDescValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalRV;
      TextView tvTotalRV = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRV == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. rootView must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ItemSecuritiesTransactionInfoBinding((ConstraintLayout) rootView, ivCalendar, ivDrop,
          ivInfo, margin, shadow, tvDate, tvDescValue, tvTitle, tvTotalRV);
    }
    // The exception text carries the resource name of the missing view rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
