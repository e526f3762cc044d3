/*
 * Wraps the hold-assets layout. bind resolves four direct fields plus a nested binding for an
 * included header, and inflate creates R.layout.fragment_investment_hold_assets before delegating
 * to bind. If a required id is absent, bind throws and names that id rather than returning a
 * partial object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class FragmentInvestmentHoldAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which applies visibility changes to all the views it references as
   * one unit.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyHint;

  /**
   * Held as a binding rather than a View, so callers reach the header's own child views directly.
   */
  @NonNull
  public final ItemInvestmentHoldAssetsHeadBinding vEmptyHead;

  private FragmentInvestmentHoldAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyGroup, @NonNull RecyclerView rcv, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmptyHint, @NonNull ItemInvestmentHoldAssetsHeadBinding vEmptyHead) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.rcv = rcv;
    this.toolbar = toolbar;
    this.tvEmptyHint = tvEmptyHint;
    this.vEmptyHead = vEmptyHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvestmentHoldAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvestmentHoldAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach pattern: false keeps the parent only as a source of layout params,
    // and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_investment_hold_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvestmentHoldAssetsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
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

      id = R.id.tvEmptyHint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.vEmptyHead;
      View vEmptyHead = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyHead == null) {
        break missingId;
      }
      // Runs only after the vEmptyHead view has been found; the nested bind then does its own
      // lookups inside that header subtree, so the result follows
      // ItemInvestmentHoldAssetsHeadBinding's rules.
      ItemInvestmentHoldAssetsHeadBinding binding_vEmptyHead = ItemInvestmentHoldAssetsHeadBinding.bind(vEmptyHead);

      return new FragmentInvestmentHoldAssetsBinding((ConstraintLayout) rootView, emptyGroup, rcv,
          toolbar, tvEmptyHint, binding_vEmptyHead);
    }
    // If vEmptyHead itself is absent, id still equals R.id.vEmptyHead here, so the message names
    // the include rather than any view inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
