/*
 * Gives typed access to the rule manager's list and toolbar, plus the included empty layout
 * wrapped in its own ItemRuleManagerEmptyBinding, all under a LinearLayout root. inflate builds
 * the tree and hands it to bind. bind finds the list and toolbar, then the include root, which it
 * wraps with ItemRuleManagerEmptyBinding.bind. If any id is absent, it throws with that id's
 * resource name.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.fragment_rule_manager: the rules, the empty layout with its add button, and the
 * toolbar with search and filter as its first two items.
 */
public final class FragmentRuleManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Binding for the included empty layout; its child views are reached through this object rather
   * than fields here.
   */
  @NonNull
  public final ItemRuleManagerEmptyBinding vEmptyLayout;

  private FragmentRuleManagerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcv,
      @NonNull Toolbar toolbar, @NonNull ItemRuleManagerEmptyBinding vEmptyLayout) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.toolbar = toolbar;
    this.vEmptyLayout = vEmptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is left unattached and gets no container layout params.
   */
  @NonNull
  public static FragmentRuleManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflating with false.
   */
  @NonNull
  public static FragmentRuleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rule_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRuleManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break reports the view that failed. For example,
    // with vEmptyLayout absent, rcv and toolbar pass and id ends as R.id.vEmptyLayout, so the
    // include is never wrapped.
    missingId: {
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

      id = R.id.vEmptyLayout;
      View vEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyLayout == null) {
        break missingId;
      }
      // Only reached once the include root exists; the nested binding is built before this
      // binding's constructor runs.
      ItemRuleManagerEmptyBinding binding_vEmptyLayout = ItemRuleManagerEmptyBinding.bind(vEmptyLayout);

      // The LinearLayout cast comes last, so a root of another type throws ClassCastException only
      // after all three lookups succeed.
      return new FragmentRuleManagerBinding((LinearLayout) rootView, rcv, toolbar,
          binding_vEmptyLayout);
    }
    // Maps the id to a package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
