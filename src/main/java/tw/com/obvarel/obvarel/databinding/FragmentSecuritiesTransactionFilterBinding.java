/*
 * Gives typed access to the views of the fragment_securities_transaction_filter layout: buttons,
 * two RecyclerViews, text views and a Material toolbar. Both inflate overloads end in bind, which
 * requires each view under a ConstraintLayout root. bind throws on the first id it cannot find, so
 * a returned instance has no null fields.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

/**
 * The constructor is private, so bind is the only way to create an instance, and bind reaches the
 * constructor only when all nine lookups succeed.
 */
public final class FragmentSecuritiesTransactionFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton securitiesTrxFilterApplyBtn;

  @NonNull
  public final MaterialButton securitiesTrxFilterBeginBtn;

  /**
   * This is a plain TextView, not a Material one. The field type must match the view the layout
   * declares, or the generic lookup in bind fails at its assignment with ClassCastException.
   */
  @NonNull
  public final TextView securitiesTrxFilterEmptyMsg;

  @NonNull
  public final MaterialButton securitiesTrxFilterEndBtn;

  /**
   * Two separate RecyclerViews are required. A layout that drops either one makes bind throw,
   * instead of failing later when a caller uses the field.
   */
  @NonNull
  public final RecyclerView securitiesTrxFilterListRV;

  @NonNull
  public final RecyclerView securitiesTrxFilterListSearchRV;

  @NonNull
  public final TextView securitiesTrxFilterListTitle;

  @NonNull
  public final MaterialButton securitiesTrxFilterResetBtn;

  @NonNull
  public final MaterialToolbar securitiesTrxFilterToolbar;

  /**
   * Parameters follow the field order; the call in bind must pass the views in this same sequence.
   */
  private FragmentSecuritiesTransactionFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton securitiesTrxFilterApplyBtn,
      @NonNull MaterialButton securitiesTrxFilterBeginBtn,
      @NonNull TextView securitiesTrxFilterEmptyMsg,
      @NonNull MaterialButton securitiesTrxFilterEndBtn,
      @NonNull RecyclerView securitiesTrxFilterListRV,
      @NonNull RecyclerView securitiesTrxFilterListSearchRV,
      @NonNull TextView securitiesTrxFilterListTitle,
      @NonNull MaterialButton securitiesTrxFilterResetBtn,
      @NonNull MaterialToolbar securitiesTrxFilterToolbar) {
    this.rootView = rootView;
    this.securitiesTrxFilterApplyBtn = securitiesTrxFilterApplyBtn;
    this.securitiesTrxFilterBeginBtn = securitiesTrxFilterBeginBtn;
    this.securitiesTrxFilterEmptyMsg = securitiesTrxFilterEmptyMsg;
    this.securitiesTrxFilterEndBtn = securitiesTrxFilterEndBtn;
    this.securitiesTrxFilterListRV = securitiesTrxFilterListRV;
    this.securitiesTrxFilterListSearchRV = securitiesTrxFilterListSearchRV;
    this.securitiesTrxFilterListTitle = securitiesTrxFilterListTitle;
    this.securitiesTrxFilterResetBtn = securitiesTrxFilterResetBtn;
    this.securitiesTrxFilterToolbar = securitiesTrxFilterToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is the top view of the inflated
    // layout.
    return rootView;
  }

  @NonNull
  public static FragmentSecuritiesTransactionFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritiesTransactionFilterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout's own top view, which
    // bind needs; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_securities_transaction_filter, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so root still points at the layout and not at
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order, from the apply button to the toolbar, and stops at the first
   * missing one.
   */
  @NonNull
  public static FragmentSecuritiesTransactionFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every null breaks out past the return, so the lines after this block run only when a lookup
    // failed, and id names that lookup.
    missingId: {
      id = R.id.securitiesTrxFilterApplyBtn;
      MaterialButton securitiesTrxFilterApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (securitiesTrxFilterApplyBtn == null) {
        break missingId;
      }

      id = R.id.securitiesTrxFilterBeginBtn;
      MaterialButton securitiesTrxFilterBeginBtn = ViewBindings.findChildViewById(rootView, id);
      if (securitiesTrxFilterBeginBtn == null) {
        break missingId;
      }

      id = R.id.securitiesTrxFilterEmptyMsg;
      TextView securitiesTrxFilterEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (securitiesTrxFilterEmptyMsg == null) {
        break missingId;
      }

      id = R.id.securitiesTrxFilterEndBtn;
      MaterialButton securitiesTrxFilterEndBtn = ViewBindings.findChildViewById(rootView, id);
      if (securitiesTrxFilterEndBtn == null) {
        break missingId;
      }

      id = R.id.securitiesTrxFilterListRV;
      RecyclerView securitiesTrxFilterListRV = ViewBindings.findChildViewById(rootView, id);
      if (securitiesTrxFilterListRV == null) {
        break missingId;
      }

      id = R.id.securitiesTrxFilterListSearchRV;
      RecyclerView securitiesTrxFilterListSearchRV = ViewBindings.findChildViewById(rootView, id);
      if (securitiesTrxFilterListSearchRV == null) {
        break missingId;
      }

      id = R.id.securitiesTrxFilterListTitle;
      TextView securitiesTrxFilterListTitle = ViewBindings.findChildViewById(rootView, id);
      if (securitiesTrxFilterListTitle == null) {
        break missingId;
      }

      id = R.id.securitiesTrxFilterResetBtn;
      MaterialButton securitiesTrxFilterResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (securitiesTrxFilterResetBtn == null) {
        break missingId;
      }

      id = R.id.securitiesTrxFilterToolbar;
      MaterialToolbar securitiesTrxFilterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (securitiesTrxFilterToolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; four arguments are MaterialButton and two
      // are RecyclerView, so a swap between arguments of the same type compiles but binds the
      // wrong view.
      return new FragmentSecuritiesTransactionFilterBinding((ConstraintLayout) rootView,
          securitiesTrxFilterApplyBtn, securitiesTrxFilterBeginBtn, securitiesTrxFilterEmptyMsg,
          securitiesTrxFilterEndBtn, securitiesTrxFilterListRV, securitiesTrxFilterListSearchRV,
          securitiesTrxFilterListTitle, securitiesTrxFilterResetBtn, securitiesTrxFilterToolbar);
    }
    // The name reads like "tw.com.obvarel.obvarel:id/securitiesTrxFilterEndBtn". It is
    // reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
