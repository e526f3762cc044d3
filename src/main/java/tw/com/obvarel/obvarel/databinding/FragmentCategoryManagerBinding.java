/*
 * Gives typed access to the fragment_category_manager layout under a root ConstraintLayout. That
 * layout holds an ImageButton, three RadioButtons, a RadioGroup, a MaterialButton, a RecyclerView,
 * a Toolbar and a plain View named vMask. inflate builds the view tree and passes it to bind. bind
 * finds the nine child ids in order and throws on the first one that is missing.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class FragmentCategoryManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnConfirm;

  /**
   * The three RadioButtons are looked up from rootView directly, not through radioGroup, so this
   * class does not depend on them being the group's children.
   */
  @NonNull
  public final RadioButton btnExpand;

  @NonNull
  public final RadioButton btnIncome;

  @NonNull
  public final MaterialButton btnSort;

  @NonNull
  public final RadioButton btnTransfer;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Held as a bare View, so without a cast only View methods such as setVisibility or
   * setOnClickListener apply.
   */
  @NonNull
  public final View vMask;

  /**
   * Arguments match the field order. btnExpand, btnIncome and btnTransfer share a type, so
   * swapping them would compile yet bind the wrong buttons.
   */
  private FragmentCategoryManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnConfirm, @NonNull RadioButton btnExpand,
      @NonNull RadioButton btnIncome, @NonNull MaterialButton btnSort,
      @NonNull RadioButton btnTransfer, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView rcv, @NonNull Toolbar toolbar, @NonNull View vMask) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnExpand = btnExpand;
    this.btnIncome = btnIncome;
    this.btnSort = btnSort;
    this.btnTransfer = btnTransfer;
    this.radioGroup = radioGroup;
    this.rcv = rcv;
    this.toolbar = toolbar;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done separately below, and a null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_category_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      // Ids are checked in alphabetical order. If btnConfirm is missing, nothing else is checked
      // and it alone is reported.
      id = R.id.btnConfirm;
      ImageButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnExpand;
      RadioButton btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btnIncome;
      RadioButton btnIncome = ViewBindings.findChildViewById(rootView, id);
      if (btnIncome == null) {
        break missingId;
      }

      id = R.id.btnSort;
      MaterialButton btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      RadioButton btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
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

      id = R.id.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast throws ClassCastException if the
      // root is another type.
      return new FragmentCategoryManagerBinding((ConstraintLayout) rootView, btnConfirm, btnExpand,
          btnIncome, btnSort, btnTransfer, radioGroup, rcv, toolbar, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
