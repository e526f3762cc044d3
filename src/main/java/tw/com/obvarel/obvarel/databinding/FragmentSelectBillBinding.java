/*
 * Binds the fragment_select_bill layout to typed, final fields, among them an action button, a
 * list, an info container, a guideline and several text views. Both inflate methods funnel into
 * bind, which resolves each id in field order and constructs the binding only when every view is
 * present. Otherwise it throws, naming the first missing id. The binding keeps no state beyond
 * these references into one view tree.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and its null checks
 * guarantee that every field is set.
 */
public final class FragmentSelectBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnAction;

  /**
   * A nested ConstraintLayout found by id; it is separate from the private root, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout containerInfo;

  /**
   * A ConstraintLayout Guideline is not drawn; it only gives other views in the layout a line to
   * constrain against.
   */
  @NonNull
  public final Guideline gl;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvDescItem;

  @NonNull
  public final TextView tvDescSection;

  @NonNull
  public final TextView tvDescType;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvType;

  /**
   * bind passes the views by position, so the parameter order must match the field order.
   */
  private FragmentSelectBillBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnAction,
      @NonNull ConstraintLayout containerInfo, @NonNull Guideline gl, @NonNull RecyclerView rcv,
      @NonNull Toolbar toolBar, @NonNull TextView tvDescItem, @NonNull TextView tvDescSection,
      @NonNull TextView tvDescType, @NonNull TextView tvItem, @NonNull TextView tvTotal,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAction = btnAction;
    this.containerInfo = containerInfo;
    this.gl = gl;
    this.rcv = rcv;
    this.toolBar = toolBar;
    this.tvDescItem = tvDescItem;
    this.tvDescSection = tvDescSection;
    this.tvDescType = tvDescType;
    this.tvItem = tvItem;
    this.tvTotal = tvTotal;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_select_bill, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectBillBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The first failed lookup breaks out with id still naming that view, and the error path below
    // reports it.
    missingId: {
      // Order matters for diagnostics: if appBar and btnAction exist but containerInfo does not,
      // the message names containerInfo, and later views are never checked.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.containerInfo;
      ConstraintLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvDescItem;
      TextView tvDescItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDescItem == null) {
        break missingId;
      }

      id = R.id.tvDescSection;
      TextView tvDescSection = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSection == null) {
        break missingId;
      }

      id = R.id.tvDescType;
      TextView tvDescType = ViewBindings.findChildViewById(rootView, id);
      if (tvDescType == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all checks pass; the root cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new FragmentSelectBillBinding((ConstraintLayout) rootView, appBar, btnAction,
          containerInfo, gl, rcv, toolBar, tvDescItem, tvDescSection, tvDescType, tvItem, tvTotal,
          tvType);
    }
    // Resolves the numeric id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
