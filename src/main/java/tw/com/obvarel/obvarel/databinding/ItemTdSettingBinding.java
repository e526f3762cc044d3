/*
 * Gives typed access to the 22 child views of layout item_td_setting under a ConstraintLayout
 * root: twelve TextViews, an EditText, two Spinners, two ImageViews, two Groups, two Guidelines
 * and one plain View. inflate builds the tree and passes its root to bind. bind looks up all 22 in
 * alphabetical field order and stops at the first absent one with a NullPointerException naming
 * its id. Only a fully resolved set reaches the private constructor, so callers can use every
 * field without null checks.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemTdSettingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView descAmountSave;

  public final TextView descCurrencyChoose;

  /**
   * Holds the view itself; nothing here reads, parses or stores the entered amount, so callers
   * take it from this EditText.
   */
  public final EditText etAmountInput;

  public final Guideline glEnd;

  public final Guideline glStart;

  /**
   * Groups are ConstraintLayout helpers: visibility set on a Group is applied to the views it
   * references, so toggling groupMaturity or groupMonthly can hide views that also have their own
   * fields here.
   */
  public final Group groupMaturity;

  public final Group groupMonthly;

  public final ImageView ivMaturity;

  public final ImageView ivMonthly;

  /**
   * Bound from R.id.line_save; the id uses an underscore while the field is camel case, so
   * searching the layout for lineSave finds nothing.
   */
  public final View lineSave;

  /**
   * Both Spinners are bound as views only; no adapter or selection listener is set here, so
   * callers attach those after bind.
   */
  public final Spinner tdCurrencySpinner;

  public final Spinner timeSpinner;

  public final TextView tvAccountRedundant;

  public final TextView tvAllBank;

  public final TextView tvCurrencyName;

  public final TextView tvMaturity;

  public final TextView tvMonthly;

  public final TextView tvMyBank;

  public final TextView tvNotation;

  public final TextView tvReceiptOfInterest;

  public final TextView tvSaveChoose;

  public final TextView tvSaveTime;

  /**
   * Parameter order must match the argument list at the return in bind; with many TextView
   * parameters in a row, a swap there would still compile and bind the wrong views to fields.
   */
  private ItemTdSettingBinding(final ConstraintLayout rootView, final TextView descAmountSave,
      final TextView descCurrencyChoose, final EditText etAmountInput, final Guideline glEnd,
      final Guideline glStart, final Group groupMaturity, final Group groupMonthly,
      final ImageView ivMaturity, final ImageView ivMonthly, final View lineSave,
      final Spinner tdCurrencySpinner, final Spinner timeSpinner, final TextView tvAccountRedundant,
      final TextView tvAllBank, final TextView tvCurrencyName, final TextView tvMaturity,
      final TextView tvMonthly, final TextView tvMyBank, final TextView tvNotation,
      final TextView tvReceiptOfInterest, final TextView tvSaveChoose, final TextView tvSaveTime) {
    // Fields are assigned once here and are final, so a binding always refers to the same view
    // objects; a new tree needs a new bind call.
    this.rootView = rootView;
    this.descAmountSave = descAmountSave;
    this.descCurrencyChoose = descCurrencyChoose;
    this.etAmountInput = etAmountInput;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.groupMaturity = groupMaturity;
    this.groupMonthly = groupMonthly;
    this.ivMaturity = ivMaturity;
    this.ivMonthly = ivMonthly;
    this.lineSave = lineSave;
    this.tdCurrencySpinner = tdCurrencySpinner;
    this.timeSpinner = timeSpinner;
    this.tvAccountRedundant = tvAccountRedundant;
    this.tvAllBank = tvAllBank;
    this.tvCurrencyName = tvCurrencyName;
    this.tvMaturity = tvMaturity;
    this.tvMonthly = tvMonthly;
    this.tvMyBank = tvMyBank;
    this.tvNotation = tvNotation;
    this.tvReceiptOfInterest = tvReceiptOfInterest;
    this.tvSaveChoose = tvSaveChoose;
    this.tvSaveTime = tvSaveTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; the cast runs last, so a wrong root type surfaces as
   * ClassCastException only when every child exists.
   */
  public static ItemTdSettingBinding bind(final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.descAmountSave;
      TextView descAmountSave = ViewBindings.findChildViewById(rootView, id);
      if (descAmountSave == null) {
        break missingId;
      }

      id = R.id.descCurrencyChoose;
      TextView descCurrencyChoose = ViewBindings.findChildViewById(rootView, id);
      if (descCurrencyChoose == null) {
        break missingId;
      }

      id = R.id.etAmountInput;
      EditText etAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (etAmountInput == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.groupMaturity;
      Group groupMaturity = ViewBindings.findChildViewById(rootView, id);
      if (groupMaturity == null) {
        break missingId;
      }

      id = R.id.groupMonthly;
      Group groupMonthly = ViewBindings.findChildViewById(rootView, id);
      if (groupMonthly == null) {
        break missingId;
      }

      id = R.id.ivMaturity;
      ImageView ivMaturity = ViewBindings.findChildViewById(rootView, id);
      if (ivMaturity == null) {
        break missingId;
      }

      id = R.id.ivMonthly;
      ImageView ivMonthly = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthly == null) {
        break missingId;
      }

      // The only lookup typed as plain View, so a view of any class under this id passes.
      id = R.id.line_save;
      View lineSave = ViewBindings.findChildViewById(rootView, id);
      if (lineSave == null) {
        break missingId;
      }

      // A view of another class under a Spinner id fails the implicit cast on assignment with
      // ClassCastException, not the null check.
      id = R.id.tdCurrencySpinner;
      Spinner tdCurrencySpinner = ViewBindings.findChildViewById(rootView, id);
      if (tdCurrencySpinner == null) {
        break missingId;
      }

      id = R.id.timeSpinner;
      Spinner timeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (timeSpinner == null) {
        break missingId;
      }

      id = R.id.tvAccountRedundant;
      TextView tvAccountRedundant = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRedundant == null) {
        break missingId;
      }

      id = R.id.tvAllBank;
      TextView tvAllBank = ViewBindings.findChildViewById(rootView, id);
      if (tvAllBank == null) {
        break missingId;
      }

      id = R.id.tvCurrencyName;
      TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      id = R.id.tvMaturity;
      TextView tvMaturity = ViewBindings.findChildViewById(rootView, id);
      if (tvMaturity == null) {
        break missingId;
      }

      id = R.id.tvMonthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tvMyBank;
      TextView tvMyBank = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBank == null) {
        break missingId;
      }

      id = R.id.tvNotation;
      TextView tvNotation = ViewBindings.findChildViewById(rootView, id);
      if (tvNotation == null) {
        break missingId;
      }

      id = R.id.tvReceiptOfInterest;
      TextView tvReceiptOfInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptOfInterest == null) {
        break missingId;
      }

      id = R.id.tvSaveChoose;
      TextView tvSaveChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveChoose == null) {
        break missingId;
      }

      id = R.id.tvSaveTime;
      TextView tvSaveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTime == null) {
        break missingId;
      }

      return new ItemTdSettingBinding((ConstraintLayout) rootView, descAmountSave,
          descCurrencyChoose, etAmountInput, glEnd, glStart, groupMaturity, groupMonthly, ivMaturity,
          ivMonthly, lineSave, tdCurrencySpinner, timeSpinner, tvAccountRedundant, tvAllBank,
          tvCurrencyName, tvMaturity, tvMonthly, tvMyBank, tvNotation, tvReceiptOfInterest,
          tvSaveChoose, tvSaveTime);
    }
    // Example: with descAmountSave present and descCurrencyChoose absent, id is
    // R.id.descCurrencyChoose and the remaining twenty lookups never run.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemTdSettingBinding inflate(final LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into layout params
    // until a parent supplies them.
    return inflate(inflater, null, false);
  }

  public static ItemTdSettingBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // attachToRoot is false so the inflated ConstraintLayout, not parent, is returned and bound;
    // attachment happens by hand below.
    final View root = inflater.inflate(R.layout.item_td_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
