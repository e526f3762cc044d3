/*
 * Wraps the inflated pop_account_fail view tree and exposes a card, a ConstraintLayout and six
 * guidelines as final fields; the root of that tree is a NestedScrollView. Either inflate overload
 * builds the tree and passes it to bind. bind looks up every child by id in a fixed order and
 * calls the private constructor only when all eight are found. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id, so a returned binding never holds a null
 * field. The instance only holds references and does not change after construction.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

/**
 * View binding for the {@code pop_account_fail} layout.
 */
@SuppressWarnings("unused")
public final class PopAccountFailBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is not looked up by id; it is taken directly from
   * the view passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout clLayout;

  /**
   * Each of the six guidelines must exist in the layout, because bind fails if any one is absent.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineLeftSecond;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineRightSecond;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineTopSecond;

  private PopAccountFailBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout clLayout,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineLeftSecond,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineRightSecond,
      @NonNull Guideline guidelineTop, @NonNull Guideline guidelineTopSecond) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clLayout = clLayout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeftSecond = guidelineLeftSecond;
    this.guidelineRight = guidelineRight;
    this.guidelineRightSecond = guidelineRightSecond;
    this.guidelineTop = guidelineTop;
    this.guidelineTopSecond = guidelineTopSecond;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAccountFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no LayoutParams from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAccountFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root. Attaching is
    // always left to the explicit addView below, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.pop_account_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAccountFailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only the path where
    // all eight views are found reaches the return.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in declaration order, so if several views are absent the message reports the
      // earliest; for example, it names clLayout when both clLayout and guidelineTop are missing.
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clLayout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineLeftSecond;
      Guideline guidelineLeftSecond = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftSecond == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineRightSecond;
      Guideline guidelineRightSecond = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightSecond == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guidelineTopSecond;
      Guideline guidelineTopSecond = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopSecond == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView; any other root type fails
      // here with a ClassCastException.
      return new PopAccountFailBinding((NestedScrollView) rootView, cardView, clLayout,
          guidelineLeft, guidelineLeftSecond, guidelineRight, guidelineRightSecond, guidelineTop,
          guidelineTopSecond);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view with something ending in id/cardView rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
