/*
 * Holds typed references to the views of the fragment_add_payment layout: an app bar and toolbar,
 * a nested calendar container, a divider, a ConstraintLayout Group and Guideline, several text
 * views, and three included item layouts. The inflate overloads inflate the layout and delegate to
 * bind. bind finds every child by id in one fixed order, wraps each included layout in an
 * ItemPaymentItemBinding, and builds the binding only once all lookups succeed. The fields are
 * final, so one binding always refers to the tree it was bound from.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentAddPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout calendarContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final Group gPayWay;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ItemPaymentItemBinding inAll;

  @NonNull
  public final ItemPaymentItemBinding inMin;

  @NonNull
  public final ItemPaymentItemBinding inOther;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAmountSec;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateSec;

  @NonNull
  public final TextView tvDescDate;

  @NonNull
  public final TextView tvDescOutMB;

  @NonNull
  public final TextView tvMBAmount;

  private FragmentAddPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout calendarContainer,
      @NonNull View divider, @NonNull Group gPayWay, @NonNull Guideline glStart,
      @NonNull ItemPaymentItemBinding inAll, @NonNull ItemPaymentItemBinding inMin,
      @NonNull ItemPaymentItemBinding inOther, @NonNull Toolbar toolBar,
      @NonNull TextView tvAmountSec, @NonNull TextView tvDate, @NonNull TextView tvDateSec,
      @NonNull TextView tvDescDate, @NonNull TextView tvDescOutMB, @NonNull TextView tvMBAmount) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.calendarContainer = calendarContainer;
    this.divider = divider;
    this.gPayWay = gPayWay;
    this.glStart = glStart;
    this.inAll = inAll;
    this.inMin = inMin;
    this.inOther = inOther;
    this.toolBar = toolBar;
    this.tvAmountSec = tvAmountSec;
    this.tvDate = tvDate;
    this.tvDateSec = tvDateSec;
    this.tvDescDate = tvDescDate;
    this.tvDescOutMB = tvDescOutMB;
    this.tvMBAmount = tvMBAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is used, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never passed to the inflater, which keeps the returned view the layout root for
    // bind; when attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_add_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPaymentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Sixteen lookups run in the listed order and the first null ends the block; for example, a
    // layout lacking glStart but having the earlier views exits with id = R.id.glStart, before any
    // included item is bound.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.calendarContainer;
      // The calendar container is looked up like any other child and typed as a ConstraintLayout,
      // separate from the outer root.
      ConstraintLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gPayWay;
      Group gPayWay = ViewBindings.findChildViewById(rootView, id);
      if (gPayWay == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.inAll;
      // Each included item is found first as a plain View by the id it has in this layout, and
      // then wrapped by ItemPaymentItemBinding.bind.
      View inAll = ViewBindings.findChildViewById(rootView, id);
      if (inAll == null) {
        break missingId;
      }
      // Binding happens right after each include is found, so inAll is bound before inMin and
      // inOther are searched for.
      ItemPaymentItemBinding binding_inAll = ItemPaymentItemBinding.bind(inAll);

      id = R.id.inMin;
      View inMin = ViewBindings.findChildViewById(rootView, id);
      if (inMin == null) {
        break missingId;
      }
      // The same bind method is used here on a different root, giving a second, separate
      // ItemPaymentItemBinding.
      ItemPaymentItemBinding binding_inMin = ItemPaymentItemBinding.bind(inMin);

      id = R.id.inOther;
      View inOther = ViewBindings.findChildViewById(rootView, id);
      if (inOther == null) {
        break missingId;
      }
      // The third include gets its own binding too; the three are told apart only by their ids in
      // this layout.
      ItemPaymentItemBinding binding_inOther = ItemPaymentItemBinding.bind(inOther);

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvAmountSec;
      TextView tvAmountSec = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSec == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateSec;
      TextView tvDateSec = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSec == null) {
        break missingId;
      }

      id = R.id.tvDescDate;
      TextView tvDescDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDescDate == null) {
        break missingId;
      }

      id = R.id.tvDescOutMB;
      TextView tvDescOutMB = ViewBindings.findChildViewById(rootView, id);
      if (tvDescOutMB == null) {
        break missingId;
      }

      id = R.id.tvMBAmount;
      TextView tvMBAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMBAmount == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded; the root must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new FragmentAddPaymentBinding((ConstraintLayout) rootView, appBar, calendarContainer,
          divider, gPayWay, glStart, binding_inAll, binding_inMin, binding_inOther, toolBar,
          tvAmountSec, tvDate, tvDateSec, tvDescDate, tvDescOutMB, tvMBAmount);
    }
    // id still holds the failed lookup, and getResourceName turns it into a package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
