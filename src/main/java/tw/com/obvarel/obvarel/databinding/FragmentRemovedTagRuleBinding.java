/*
 * Binds the removed tag rule layout's list, toolbar and empty message to typed fields alongside
 * the LinearLayout root. inflate builds the tree and calls bind. bind finds the three views one by
 * one and throws at the first one missing. Switching between the list and the empty message is
 * left to the caller; nothing here changes visibility.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.fragment_removed_tag_rule: the rules a removed tag was taken from, or an empty
 * message.
 */
public final class FragmentRemovedTagRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Present in the layout even when the list has rows; the caller chooses which of tvEmpty and rcv
   * is shown.
   */
  @NonNull
  public final TextView tvEmpty;

  private FragmentRemovedTagRuleBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcv,
      @NonNull Toolbar toolbar, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is left unattached and without container layout params.
   */
  @NonNull
  public static FragmentRemovedTagRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because the view is added with
   * addView after inflating with false.
   */
  @NonNull
  public static FragmentRemovedTagRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_removed_tag_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemovedTagRuleBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's resource id, so a break reports exactly that view. For
    // example, a layout without tvEmpty passes rcv and toolbar, then breaks with id equal to
    // R.id.tvEmpty.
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

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast last, so a non-LinearLayout root raises ClassCastException only after all
      // three views are found.
      return new FragmentRemovedTagRuleBinding((LinearLayout) rootView, rcv, toolbar, tvEmpty);
    }
    // Converts the id to its resource name, such as package:id/tvEmpty, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
