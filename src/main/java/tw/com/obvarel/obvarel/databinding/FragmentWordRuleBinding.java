/*
 * Binds fragment_word_rule. bind fetches a Group, a RecyclerView, a Space, a toolbar, two text
 * views and two included rule-input views below the root ConstraintLayout, and throws naming the
 * first missing id. Each included view is wrapped by ViewRuleInputBinding.bind right after it is
 * found. This gives two independent nested bindings of the same type, while getRoot returns the
 * ConstraintLayout.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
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

public final class FragmentWordRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Helper views such as this Group and the Space below are still required, so removing either
   * from the layout makes bind throw.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Space space;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvConform;

  @NonNull
  public final TextView tvWordAnd;

  @NonNull
  public final ViewRuleInputBinding vWordRule1;

  @NonNull
  public final ViewRuleInputBinding vWordRule2;

  private FragmentWordRuleBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull RecyclerView rcv, @NonNull Space space, @NonNull Toolbar toolBar,
      @NonNull TextView tvConform, @NonNull TextView tvWordAnd,
      @NonNull ViewRuleInputBinding vWordRule1, @NonNull ViewRuleInputBinding vWordRule2) {
    this.rootView = rootView;
    this.group = group;
    this.rcv = rcv;
    this.space = space;
    this.toolBar = toolBar;
    this.tvConform = tvConform;
    this.tvWordAnd = tvWordAnd;
    this.vWordRule1 = vWordRule1;
    this.vWordRule2 = vWordRule2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_word_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The eight lookups run in a fixed order. The block is left on the first null, with id naming
    // that view, and only a complete run reaches the return.
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvConform;
      TextView tvConform = ViewBindings.findChildViewById(rootView, id);
      if (tvConform == null) {
        break missingId;
      }

      id = R.id.tvWordAnd;
      TextView tvWordAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvWordAnd == null) {
        break missingId;
      }

      id = R.id.vWordRule1;
      View vWordRule1 = ViewBindings.findChildViewById(rootView, id);
      if (vWordRule1 == null) {
        break missingId;
      }
      // This binding is built before vWordRule2 is looked up. If vWordRule2 is then missing, this
      // nested binding is dropped and the message ends in id/vWordRule2.
      ViewRuleInputBinding binding_vWordRule1 = ViewRuleInputBinding.bind(vWordRule1);

      id = R.id.vWordRule2;
      View vWordRule2 = ViewBindings.findChildViewById(rootView, id);
      if (vWordRule2 == null) {
        break missingId;
      }
      ViewRuleInputBinding binding_vWordRule2 = ViewRuleInputBinding.bind(vWordRule2);

      return new FragmentWordRuleBinding((ConstraintLayout) rootView, group, rcv, space, toolBar,
          tvConform, tvWordAnd, binding_vWordRule1, binding_vWordRule2);
    }
    // getResourceName turns the failing integer id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
