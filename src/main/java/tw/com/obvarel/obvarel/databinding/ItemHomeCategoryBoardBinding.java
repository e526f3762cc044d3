/*
 * Gives typed access to the item_home_category_board card: a pie chart, its legend container, a
 * title and two constraint helpers. bind resolves each by id in order and builds the binding only
 * when all five are present; otherwise it throws, naming the first absent id. The inflate
 * overloads just create the tree and delegate to bind.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemHomeCategoryBoardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A ConstraintLayout helper, yet still a required child: removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout legendLayout;

  /**
   * Found and typed here only; data and styling are left to the code that uses this binding.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView tvCategoryTitle;

  private ItemHomeCategoryBoardBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrier, @NonNull Guideline guideline, @NonNull LinearLayout legendLayout,
      @NonNull PieChart pieChart, @NonNull TextView tvCategoryTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guideline = guideline;
    this.legendLayout = legendLayout;
    this.pieChart = pieChart;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCategoryBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCategoryBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the card root, not the parent, comes back; the explicit addView below
    // does the attaching instead.
    View root = inflater.inflate(R.layout.item_home_category_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCategoryBoardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Stops at the first missing child with id still set to it; if barrier is absent, no later
    // lookup runs.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      LinearLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast with ClassCastException.
      return new ItemHomeCategoryBoardBinding((MaterialCardView) rootView, barrier, guideline,
          legendLayout, pieChart, tvCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
