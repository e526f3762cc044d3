/*
 * Binds the item_invoice_group layout to typed fields. inflate builds the view tree and bind looks
 * up each required child by id, in a fixed order, before the private constructor stores the views.
 * The nested vInvoiceDetail child is wrapped in its own ItemInvoiceDetailBinding, so one object
 * exposes both the outer children and the inner detail binding. If a required child is not found,
 * binding stops with a NullPointerException that names the first missing id. The fields are final
 * and are never changed after construction.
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
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemInvoiceGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cbGroup;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMonth;

  /**
   * Holds a binding for the nested detail layout rather than a plain view. It is built from the
   * view found under R.id.vInvoiceDetail, and its own fields reach that view's children.
   */
  @NonNull
  public final ItemInvoiceDetailBinding vInvoiceDetail;

  private ItemInvoiceGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cbGroup,
      @NonNull ConstraintLayout contentContainer, @NonNull Guideline glEnd,
      @NonNull ConstraintLayout group, @NonNull ImageView ivArrow, @NonNull TextView tvContent,
      @NonNull TextView tvDay, @NonNull TextView tvMoney, @NonNull TextView tvMonth,
      @NonNull ItemInvoiceDetailBinding vInvoiceDetail) {
    this.rootView = rootView;
    this.cbGroup = cbGroup;
    this.contentContainer = contentContainer;
    this.glEnd = glEnd;
    this.group = group;
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
    this.tvDay = tvDay;
    this.tvMoney = tvMoney;
    this.tvMonth = tvMonth;
    this.vInvoiceDetail = vInvoiceDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards. A parent that is
    // given still lets the inflater build matching layout params. Passing attachToParent as true
    // needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.item_invoice_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceGroupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.cbGroup;
      // Each lookup searches the children of rootView, not rootView itself. A null result jumps to
      // the error path with id still holding this lookup.
      ImageView cbGroup = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cbGroup == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.group;
      ConstraintLayout group = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Worked case: if tvDay and tvMonth are both absent, the break here leaves id at R.id.tvDay,
      // so the message names tvDay only.
      id = R.id.tvDay;
      TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.vInvoiceDetail;
      // No cast is made, because this view is handed to the nested binding's bind below instead of
      // being stored directly.
      View vInvoiceDetail = ViewBindings.findChildViewById(rootView, id);
      if (vInvoiceDetail == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here unchanged, and only after every
      // outer child was found.
      ItemInvoiceDetailBinding binding_vInvoiceDetail = ItemInvoiceDetailBinding.bind(vInvoiceDetail);

      // The cast requires the layout's top view to be a ConstraintLayout. Any other root type
      // throws ClassCastException here.
      return new ItemInvoiceGroupBinding((ConstraintLayout) rootView, cbGroup, contentContainer,
          glEnd, group, ivArrow, tvContent, tvDay, tvMoney, tvMonth, binding_vInvoiceDetail);
    }
    // Reached only through a break. getResourceName turns the failed id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
