/*
 * Gives typed access to the item_bill_action layout's ConstraintLayout root and its single
 * MaterialButton. Both inflate overloads end in bind. bind checks that the button exists before it
 * builds the instance, so a returned binding always holds a non-null button.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class ItemBillActionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton btnAction;

  private ItemBillActionBinding(ConstraintLayout rootView, MaterialButton btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemBillActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBillActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False is always passed here, so the inflater returns the inflated root itself rather than
    // parent; parent only supplies layout params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.item_bill_action, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBillActionBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, R.id.btnAction);
      if (btnAction == null) {
        id = R.id.btnAction;
        break missingId;
      }
      return new ItemBillActionBinding((ConstraintLayout) rootView, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
