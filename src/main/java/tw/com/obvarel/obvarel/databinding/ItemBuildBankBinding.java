/*
 * Gives typed access to the seven child views of the item_build_bank layout through final fields,
 * so callers skip repeated id lookups. Both inflate overloads end in bind, which looks up each
 * child id in a fixed order and then either builds the holder or throws an exception naming the
 * first id it could not find. Once built, an instance holds no other state and its fields never
 * change.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomCircularBankView;

public final class ItemBuildBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility also sets the visibility of every view it
   * references, as does the other Group, normalGroup.
   */
  @NonNull
  public final Group invoiceGroup;

  @NonNull
  public final CustomCircularBankView ivIcon;

  @NonNull
  public final ImageView ivInvoiceIcon;

  @NonNull
  public final Group normalGroup;

  @NonNull
  public final TextView tvInvoiceDesc;

  @NonNull
  public final TextView tvInvoiceTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemBuildBankBinding(@NonNull ConstraintLayout rootView, @NonNull Group invoiceGroup,
      @NonNull CustomCircularBankView ivIcon, @NonNull ImageView ivInvoiceIcon,
      @NonNull Group normalGroup, @NonNull TextView tvInvoiceDesc,
      @NonNull TextView tvInvoiceTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.invoiceGroup = invoiceGroup;
    this.ivIcon = ivIcon;
    this.ivInvoiceIcon = ivInvoiceIcon;
    this.normalGroup = normalGroup;
    this.tvInvoiceDesc = tvInvoiceDesc;
    this.tvInvoiceTitle = tvInvoiceTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuildBankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root are not resolved against any
    // container, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuildBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching means the inflater uses parent only to build layout params
    // and returns the inflated root itself, not parent; the root is then attached by hand below.
    View root = inflater.inflate(R.layout.item_build_bank, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuildBankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.invoiceGroup;
      Group invoiceGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (invoiceGroup == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      CustomCircularBankView ivIcon = (CustomCircularBankView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivInvoiceIcon;
      ImageView ivInvoiceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInvoiceIcon == null) {
        break missingId;
      }

      id = R.id.normalGroup;
      Group normalGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (normalGroup == null) {
        break missingId;
      }

      id = R.id.tvInvoiceDesc;
      TextView tvInvoiceDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDesc == null) {
        break missingId;
      }

      id = R.id.tvInvoiceTitle;
      TextView tvInvoiceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root fails here
      // with a ClassCastException, not with the missing-view exception.
      return new ItemBuildBankBinding((ConstraintLayout) rootView, invoiceGroup, ivIcon,
          ivInvoiceIcon, normalGroup, tvInvoiceDesc, tvInvoiceTitle, tvTitle);
    }
    // Example: if ivInvoiceIcon is absent, id still holds R.id.ivInvoiceIcon, and getResourceName
    // turns it into its full package:type/entry name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
