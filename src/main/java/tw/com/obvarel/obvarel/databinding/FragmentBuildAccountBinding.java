/*
 * Binds the fragment_build_account layout, whose ConstraintLayout root holds two RecyclerViews,
 * rcv and searchMerchantRV, a Toolbar toolbar, and two TextViews, tvDefaultTitle and tvHint.
 * inflate creates the tree and hands it to bind. bind finds the five children by ID in field order
 * and builds the instance only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class FragmentBuildAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  /**
   * A second list separate from rcv, found by its own ID; bind looks it up second, right after
   * rcv.
   */
  @NonNull
  public final RecyclerView searchMerchantRV;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDefaultTitle;

  @NonNull
  public final TextView tvHint;

  private FragmentBuildAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcv, @NonNull RecyclerView searchMerchantRV,
      @NonNull Toolbar toolbar, @NonNull TextView tvDefaultTitle, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.searchMerchantRV = searchMerchantRV;
    this.toolbar = toolbar;
    this.tvDefaultTitle = tvDefaultTitle;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; parent only shapes the root's layout params, and the
    // explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_build_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuildAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for error reporting: with searchMerchantRV and tvHint both missing, only
      // searchMerchantRV is reported.
      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.searchMerchantRV;
      RecyclerView searchMerchantRV = ViewBindings.findChildViewById(rootView, id);
      if (searchMerchantRV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDefaultTitle;
      TextView tvDefaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultTitle == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping the two RecyclerViews would
      // still compile, since both have the same type.
      return new FragmentBuildAccountBinding((ConstraintLayout) rootView, rcv, searchMerchantRV,
          toolbar, tvDefaultTitle, tvHint);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
