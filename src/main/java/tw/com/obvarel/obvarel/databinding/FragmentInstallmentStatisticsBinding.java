/*
 * Binds the installment statistics layout. inflate creates the tree from the layout resource and
 * passes it to bind, which checks twelve required children by id and then hands them to the
 * private constructor. None of them are included layouts, so every field is a view found directly,
 * with no nested bindings. A failed lookup ends bind with a NullPointerException naming the first
 * absent id.
 */
package tw.com.obvarel.obvarel.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class FragmentInstallmentStatisticsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * The chart type comes from the MPAndroidChart library, so bind's typed assignment throws
   * ClassCastException if the view under this id is a different class.
   */
  @androidx.annotation.NonNull
  public final com.github.mikephil.charting.charts.BarChart barChart;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clLayout;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rcv;

  /**
   * Typed as android.widget.Space, so bind requires that class or a subclass under this id.
   */
  @androidx.annotation.NonNull
  public final android.widget.Space space;

  /**
   * Spelled toolbar in lower case, unlike toolBar in the other installment bindings, because it
   * follows R.id.toolbar, which is a different id.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvDate;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvEmptyHint;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvLab;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvMonth;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvValue;

  @androidx.annotation.NonNull
  public final android.view.View vBg;

  /**
   * Receives only views that bind has already found, in the same order the fields are declared.
   */
  private FragmentInstallmentStatisticsBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.github.mikephil.charting.charts.BarChart barChart,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clLayout,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rcv,
      @androidx.annotation.NonNull android.widget.Space space,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar,
      @androidx.annotation.NonNull android.widget.TextView tvDate,
      @androidx.annotation.NonNull android.widget.TextView tvEmptyHint,
      @androidx.annotation.NonNull android.widget.TextView tvLab,
      @androidx.annotation.NonNull android.widget.TextView tvMonth,
      @androidx.annotation.NonNull android.widget.TextView tvTitle,
      @androidx.annotation.NonNull android.widget.TextView tvValue,
      @androidx.annotation.NonNull android.view.View vBg) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.clLayout = clLayout;
    this.rcv = rcv;
    this.space = space;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvEmptyHint = tvEmptyHint;
    this.tvLab = tvLab;
    this.tvMonth = tvMonth;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.vBg = vBg;
  }

  /**
   * Returns the view given to bind, cast to ConstraintLayout; the twelve fields all sit beneath
   * it.
   */
  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentInstallmentStatisticsBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly.
   */
  @androidx.annotation.NonNull
  public static FragmentInstallmentStatisticsBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.fragment_installment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no nested bind calls, the only failures here are a missing child id, a child of the wrong
   * type, or a root that is not a ConstraintLayout.
   */
  @androidx.annotation.NonNull
  public static FragmentInstallmentStatisticsBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each break leaves id holding the id that was searched for and skips the return; only when
    // all twelve lookups succeed is a binding built.
    missingId: {
      id = R.id.barChart;
      com.github.mikephil.charting.charts.BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.clLayout;
      androidx.constraintlayout.widget.ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.rcv;
      androidx.recyclerview.widget.RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.space;
      android.widget.Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      android.widget.TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEmptyHint;
      android.widget.TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tvLab;
      android.widget.TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      android.widget.TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      android.widget.TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // vBg is the last lookup, so the message names vBg only when all eleven earlier ids were
      // found.
      id = R.id.vBg;
      android.view.View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type is reported only after every child has been
      // found.
      return new FragmentInstallmentStatisticsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          barChart, clLayout, rcv, space, toolbar, tvDate, tvEmptyHint, tvLab, tvMonth, tvTitle,
          tvValue, vBg);
    }
    // For example, a layout missing tvEmptyHint but containing everything looked up before it
    // leaves id at R.id.tvEmptyHint, and the message ends with id/tvEmptyHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
