/*
 * Binds the fragment_transaction_summary layout: a ConstraintLayout root with an
 * AppCompatEditText, a TextInputLayout, a Toolbar and three TextViews exposed as final fields.
 * inflate builds the view tree, attaching it only when asked, and then calls bind. bind finds the
 * six children by id in a fixed order, passes them to the private constructor and returns the
 * binding. An absent child stops the lookups and raises a NullPointerException naming its id, so a
 * returned binding never holds a null field.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentTransactionSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtSummary;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBankLab;

  @NonNull
  public final TextView tvBankSummary;

  @NonNull
  public final TextView tvLab;

  private FragmentTransactionSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtSummary, @NonNull TextInputLayout inputLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvBankLab, @NonNull TextView tvBankSummary,
      @NonNull TextView tvLab) {
    this.rootView = rootView;
    this.edtSummary = edtSummary;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
    this.tvBankLab = tvBankLab;
    this.tvBankSummary = tvBankSummary;
    this.tvLab = tvLab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; attaching happens in the next
    // step, so the binding's root is the inflated view itself and not parent.
    View root = inflater.inflate(R.layout.fragment_transaction_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run as edtSummary, inputLayout, toolbar, tvBankLab, tvBankSummary, tvLab; e.g. if
    // only tvBankSummary is absent, four lookups succeed, the fifth breaks with id set to
    // R.id.tvBankSummary, and the message names that id.
    missingId: {
      id = R.id.edtSummary;
      AppCompatEditText edtSummary = ViewBindings.findChildViewById(rootView, id);
      if (edtSummary == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBankLab;
      TextView tvBankLab = ViewBindings.findChildViewById(rootView, id);
      if (tvBankLab == null) {
        break missingId;
      }

      id = R.id.tvBankSummary;
      TextView tvBankSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvBankSummary == null) {
        break missingId;
      }

      id = R.id.tvLab;
      TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      // All six views were found; the root cast needs the layout's top element to be a
      // ConstraintLayout, or it throws ClassCastException here.
      return new FragmentTransactionSummaryBinding((ConstraintLayout) rootView, edtSummary,
          inputLayout, toolbar, tvBankLab, tvBankSummary, tvLab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
