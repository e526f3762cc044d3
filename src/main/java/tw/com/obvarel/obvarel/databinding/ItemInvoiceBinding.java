/*
 * Binds the item_invoice layout, whose root must be a LinearLayout, to final fields for a
 * CheckBox, an ImageView, a nested LinearLayout and six TextViews. The inflate overloads inflate
 * the layout, optionally attach it, and then call bind. bind resolves each child by ID in order
 * and throws on the first one it cannot find. getRoot returns the outer LinearLayout.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemInvoiceBinding implements ViewBinding {
    public final CheckBox checkbox;
    public final ImageView ivArrow;
    /**
     * A LinearLayout found by ID below the root. It is a separate view from rootView, even though
     * both share the same type.
     */
    public final LinearLayout llAsset;
    public final TextView tvDay;
    public final TextView tvInvoiceNum;
    public final TextView tvInvoiceTitle;
    public final TextView tvItemInvoiceMoney;
    public final TextView tvMonth;
    public final TextView tvSellerUniNum;
    /**
     * The outer LinearLayout passed to bind; only getRoot exposes it.
     */
    private final LinearLayout rootView;

    private ItemInvoiceBinding(LinearLayout rootView, CheckBox checkbox, ImageView ivArrow, LinearLayout llAsset, TextView tvDay, TextView tvInvoiceNum, TextView tvInvoiceTitle, TextView tvItemInvoiceMoney, TextView tvMonth, TextView tvSellerUniNum) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.ivArrow = ivArrow;
        this.llAsset = llAsset;
        this.tvDay = tvDay;
        this.tvInvoiceNum = tvInvoiceNum;
        this.tvInvoiceTitle = tvInvoiceTitle;
        this.tvItemInvoiceMoney = tvItemInvoiceMoney;
        this.tvMonth = tvMonth;
        this.tvSellerUniNum = tvSellerUniNum;
    }

    /**
     * Looks up nine children below the root in declaration order and builds the binding only if
     * all are non-null. The IDs mix snake_case and camelCase while the fields are all camelCase,
     * so R.id.iv_arrow fills ivArrow and R.id.tv_invoice_num fills tvInvoiceNum.
     */
    public static ItemInvoiceBinding bind(View view) {
        // i holds the ID being looked up, so the failure path can name the exact missing view.
        int i = R.id.checkbox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkbox);
        if (checkBox != null) {
            // The ID keeps its own spelling here. An error for this view reports iv_arrow, not the
            // field name ivArrow.
            i = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_arrow);
            if (ivArrow != null) {
                i = R.id.llAsset;
                LinearLayout llAsset = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llAsset);
                if (llAsset != null) {
                    i = R.id.tvDay;
                    TextView tvDay = (TextView) ViewBindings.findChildViewById(view, R.id.tvDay);
                    if (tvDay != null) {
                        i = R.id.tv_invoice_num;
                        TextView tvInvoiceNum = (TextView) ViewBindings.findChildViewById(view, R.id.tv_invoice_num);
                        if (tvInvoiceNum != null) {
                            i = R.id.tv_invoice_title;
                            TextView tvInvoiceTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_invoice_title);
                            if (tvInvoiceTitle != null) {
                                i = R.id.tv_item_invoice_money;
                                TextView tvItemInvoiceMoney = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_invoice_money);
                                if (tvItemInvoiceMoney != null) {
                                    i = R.id.tvMonth;
                                    TextView tvMonth = (TextView) ViewBindings.findChildViewById(view, R.id.tvMonth);
                                    if (tvMonth != null) {
                                        i = R.id.tv_seller_uni_num;
                                        TextView tvSellerUniNum = (TextView) ViewBindings.findChildViewById(view, R.id.tv_seller_uni_num);
                                        if (tvSellerUniNum != null) {
                                            // The root is cast to LinearLayout; a different root
                                            // type throws ClassCastException even when every child
                                            // exists.
                                            return new ItemInvoiceBinding((LinearLayout) view, checkBox, ivArrow, llAsset, tvDay, tvInvoiceNum, tvInvoiceTitle, tvItemInvoiceMoney, tvMonth, tvSellerUniNum);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if checkbox, iv_arrow and llAsset resolve but tvDay does not, i is
        // R.id.tvDay, and its full resource name ends the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemInvoiceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here, so a non-null viewGroup only shapes the layout parameters.
        View inflate = layoutInflater.inflate(R.layout.item_invoice, viewGroup, false);
        if (z) {
            // z true needs a non-null viewGroup. The view is added before bind, so a bind failure
            // leaves it attached.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemInvoiceBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the root's XML layout_ attributes yield no LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Narrows the return type to LinearLayout to match the cast in bind.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
