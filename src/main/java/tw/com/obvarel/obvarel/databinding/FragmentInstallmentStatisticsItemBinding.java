/*
 * Wraps the inflated fragment_installment_statistics_item layout in one object whose public final
 * fields point straight at its views, so callers look each view up once rather than searching the
 * tree repeatedly. Both inflate overloads end in bind, which can also be called directly on a view
 * tree that already exists. bind resolves every id in a fixed order. It either builds the binding
 * with all references non-null or throws an exception naming the first id it could not find. After
 * construction nothing changes, and the class never reads or writes the views' contents.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomProgress;

/**
 * Instances come only from bind, because the constructor is private, so a built instance
 * guarantees that every field below was found under the same root.
 */
public final class FragmentInstallmentStatisticsItemBinding implements ViewBinding {
  /**
   * The root is kept private and typed as LinearLayoutCompat; getRoot exposes it, and bind casts
   * the passed view to this type only after all child lookups have succeeded.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divide;

  @NonNull
  public final View divide1;

  @NonNull
  public final Group foreignGroup;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgTransfer;

  /**
   * findChildViewById is generic, so the declared type of each field decides the implicit cast in
   * bind. A view with id progress that is not a CustomProgress fails there with ClassCastException
   * instead of coming back as null.
   */
  @NonNull
  public final CustomProgress progress;

  @NonNull
  public final Switch swIgnore;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountLab;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBankLab;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvDeadlineLab;

  @NonNull
  public final TextView tvForeignCurrency;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentAmountLab;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodLab;

  @NonNull
  public final TextView tvProgressLab;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvSummaryLab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCurrencyFg;

  /**
   * Only stores references and does no null checks of its own; the non-null guarantee comes from
   * bind, its sole caller.
   */
  private FragmentInstallmentStatisticsItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divide, @NonNull View divide1, @NonNull Group foreignGroup,
      @NonNull Guideline guideline, @NonNull ImageView imgTransfer,
      @NonNull CustomProgress progress, @NonNull Switch swIgnore, @NonNull Toolbar toolbar,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountLab, @NonNull TextView tvBank,
      @NonNull TextView tvBankLab, @NonNull TextView tvCurrency, @NonNull TextView tvDeadline,
      @NonNull TextView tvDeadlineLab, @NonNull TextView tvForeignCurrency,
      @NonNull TextView tvIgnore, @NonNull TextView tvPaymentAmount,
      @NonNull TextView tvPaymentAmountLab, @NonNull TextView tvPeriod,
      @NonNull TextView tvPeriodLab, @NonNull TextView tvProgressLab, @NonNull TextView tvSummary,
      @NonNull TextView tvSummaryLab, @NonNull TextView tvTitle, @NonNull View vCurrencyFg) {
    this.rootView = rootView;
    this.divide = divide;
    this.divide1 = divide1;
    this.foreignGroup = foreignGroup;
    this.guideline = guideline;
    this.imgTransfer = imgTransfer;
    this.progress = progress;
    this.swIgnore = swIgnore;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvAmountLab = tvAmountLab;
    this.tvBank = tvBank;
    this.tvBankLab = tvBankLab;
    this.tvCurrency = tvCurrency;
    this.tvDeadline = tvDeadline;
    this.tvDeadlineLab = tvDeadlineLab;
    this.tvForeignCurrency = tvForeignCurrency;
    this.tvIgnore = tvIgnore;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentAmountLab = tvPaymentAmountLab;
    this.tvPeriod = tvPeriod;
    this.tvPeriodLab = tvPeriodLab;
    this.tvProgressLab = tvProgressLab;
    this.tvSummary = tvSummary;
    this.tvSummaryLab = tvSummaryLab;
    this.tvTitle = tvTitle;
    this.vCurrencyFg = vCurrencyFg;
  }

  /**
   * Returns the exact view that was passed to bind, narrowed to LinearLayoutCompat through the
   * covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; with a null parent the inflater builds
   * no layout params from the XML root's layout attributes, so the container the view is later
   * added to decides them.
   */
  @NonNull
  public static FragmentInstallmentStatisticsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallmentStatisticsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater derive the root's
    // layout params from the parent without adding it; the layout's root must be a
    // LinearLayoutCompat, or bind's final cast throws.
    View root = inflater.inflate(R.layout.fragment_installment_statistics_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentInstallmentStatisticsItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found. For example, if tvBank and tvTitle were both absent, the search stops at tvBank and
    // the message names only tvBank.
    missingId: {
      // Lookups run in alphabetical order of id name, matching the constructor's parameter order,
      // and the first missing id in that order is the one reported.
      id = R.id.divide;
      // A null result means no view beneath rootView carries this id.
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.divide1;
      View divide1 = ViewBindings.findChildViewById(rootView, id);
      if (divide1 == null) {
        break missingId;
      }

      id = R.id.foreignGroup;
      Group foreignGroup = ViewBindings.findChildViewById(rootView, id);
      if (foreignGroup == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgTransfer;
      ImageView imgTransfer = ViewBindings.findChildViewById(rootView, id);
      if (imgTransfer == null) {
        break missingId;
      }

      id = R.id.progress;
      CustomProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.swIgnore;
      Switch swIgnore = ViewBindings.findChildViewById(rootView, id);
      if (swIgnore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountLab;
      TextView tvAmountLab = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLab == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvBankLab;
      TextView tvBankLab = ViewBindings.findChildViewById(rootView, id);
      if (tvBankLab == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvDeadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tvDeadlineLab;
      TextView tvDeadlineLab = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlineLab == null) {
        break missingId;
      }

      id = R.id.tvForeignCurrency;
      TextView tvForeignCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvForeignCurrency == null) {
        break missingId;
      }

      id = R.id.tvIgnore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tvPaymentAmount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentAmountLab;
      TextView tvPaymentAmountLab = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmountLab == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvPeriodLab;
      TextView tvPeriodLab = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodLab == null) {
        break missingId;
      }

      id = R.id.tvProgressLab;
      TextView tvProgressLab = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressLab == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvSummaryLab;
      TextView tvSummaryLab = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryLab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCurrencyFg;
      View vCurrencyFg = ViewBindings.findChildViewById(rootView, id);
      if (vCurrencyFg == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast last, so a root of the
      // wrong type fails with ClassCastException only after all children were found.
      return new FragmentInstallmentStatisticsItemBinding((LinearLayoutCompat) rootView, divide,
          divide1, foreignGroup, guideline, imgTransfer, progress, swIgnore, toolbar, tvAmount,
          tvAmountLab, tvBank, tvBankLab, tvCurrency, tvDeadline, tvDeadlineLab, tvForeignCurrency,
          tvIgnore, tvPaymentAmount, tvPaymentAmountLab, tvPeriod, tvPeriodLab, tvProgressLab,
          tvSummary, tvSummaryLab, tvTitle, vCurrencyFg);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/tvBank, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
