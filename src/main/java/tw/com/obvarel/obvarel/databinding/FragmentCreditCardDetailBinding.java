/*
 * Binds the fragment_credit_card_detail layout to typed fields: an app bar and toolbar, a
 * ViewPager2, a RecyclerView, a CustomProgress view, several TextViews and containers. inflate
 * produces the tree and hands its root to bind. bind looks up eighteen child ids in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException with its resource
 * name. When all are found, the views and the CoordinatorLayout root go to the private
 * constructor, whose fields are final.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomProgress;

/**
 * No nested bindings are used; every field is the found view itself, typed as declared below.
 */
public final class FragmentCreditCardDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout cardIntoContainer;

  @NonNull
  public final ViewPager2 cardPager;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final MaterialCardView currentBill;

  @NonNull
  public final TextView labelTransaction;

  @NonNull
  public final MaterialTextView noteText;

  /**
   * Typed as the app's CustomProgress, so the view under this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomProgress progress;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout transactionBottomSheet;

  @NonNull
  public final TextView transactionEmptyHint;

  @NonNull
  public final TextView tvAvailableValue;

  @NonNull
  public final TextView tvBalanceLabel;

  @NonNull
  public final TextView tvBalanceValue;

  @NonNull
  public final TextView tvBillLabel;

  @NonNull
  public final TextView tvBillValue;

  @NonNull
  public final View vTopBackground;

  /**
   * Private. The argument order in bind's return must match this parameter list, and with this
   * many TextView parameters a swap would still compile.
   */
  private FragmentCreditCardDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout cardIntoContainer,
      @NonNull ViewPager2 cardPager, @NonNull ConstraintLayout clLayout,
      @NonNull MaterialCardView currentBill, @NonNull TextView labelTransaction,
      @NonNull MaterialTextView noteText, @NonNull CustomProgress progress,
      @NonNull RecyclerView rcv, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout transactionBottomSheet, @NonNull TextView transactionEmptyHint,
      @NonNull TextView tvAvailableValue, @NonNull TextView tvBalanceLabel,
      @NonNull TextView tvBalanceValue, @NonNull TextView tvBillLabel, @NonNull TextView tvBillValue,
      @NonNull View vTopBackground) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardIntoContainer = cardIntoContainer;
    this.cardPager = cardPager;
    this.clLayout = clLayout;
    this.currentBill = currentBill;
    this.labelTransaction = labelTransaction;
    this.noteText = noteText;
    this.progress = progress;
    this.rcv = rcv;
    this.toolbar = toolbar;
    this.transactionBottomSheet = transactionBottomSheet;
    this.transactionEmptyHint = transactionEmptyHint;
    this.tvAvailableValue = tvAvailableValue;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvBalanceValue = tvBalanceValue;
    this.tvBillLabel = tvBillLabel;
    this.tvBillValue = tvBillValue;
    this.vTopBackground = vTopBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, so the root is not attached anywhere.
   */
  @NonNull
  public static FragmentCreditCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root layout params suited to
    // parent, but still returns the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_credit_card_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cardIntoContainer;
      ConstraintLayout cardIntoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardIntoContainer == null) {
        break missingId;
      }

      id = R.id.cardPager;
      // A null result means no view with this id was found, and it leaves the block like every
      // other lookup.
      ViewPager2 cardPager = ViewBindings.findChildViewById(rootView, id);
      if (cardPager == null) {
        break missingId;
      }

      id = R.id.clLayout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.currentBill;
      MaterialCardView currentBill = ViewBindings.findChildViewById(rootView, id);
      if (currentBill == null) {
        break missingId;
      }

      id = R.id.labelTransaction;
      TextView labelTransaction = ViewBindings.findChildViewById(rootView, id);
      if (labelTransaction == null) {
        break missingId;
      }

      id = R.id.noteText;
      MaterialTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.progress;
      // The generic result of findChildViewById is cast to CustomProgress at this assignment. A
      // view of another class under this id throws ClassCastException here, not the
      // NullPointerException at the end.
      CustomProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transactionBottomSheet;
      // cardIntoContainer, clLayout and transactionBottomSheet are three separate ConstraintLayout
      // ids, looked up one by one; each must exist in the layout.
      ConstraintLayout transactionBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (transactionBottomSheet == null) {
        break missingId;
      }

      id = R.id.transactionEmptyHint;
      TextView transactionEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (transactionEmptyHint == null) {
        break missingId;
      }

      id = R.id.tvAvailableValue;
      TextView tvAvailableValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableValue == null) {
        break missingId;
      }

      id = R.id.tvBalanceLabel;
      TextView tvBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvBalanceValue;
      TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tvBillLabel;
      TextView tvBillLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBillLabel == null) {
        break missingId;
      }

      id = R.id.tvBillValue;
      TextView tvBillValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBillValue == null) {
        break missingId;
      }

      id = R.id.vTopBackground;
      // vTopBackground is the last lookup, so it is checked only after all seventeen earlier ids
      // are found.
      View vTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (vTopBackground == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast needs a
      // CoordinatorLayout root.
      return new FragmentCreditCardDetailBinding((CoordinatorLayout) rootView, appbar,
          cardIntoContainer, cardPager, clLayout, currentBill, labelTransaction, noteText, progress,
          rcv, toolbar, transactionBottomSheet, transactionEmptyHint, tvAvailableValue,
          tvBalanceLabel, tvBalanceValue, tvBillLabel, tvBillValue, vTopBackground);
    }
    // id still holds the last id tried, so the name is the missing view's, e.g.
    // "tw.com.obvarel.obvarel:id/rcv".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning a partial binding, keeps the @NonNull annotations on the
    // fields true for every instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
