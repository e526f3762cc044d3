/*
 * Wraps the item_invoice_detail layout, whose root must be a LinearLayout, and exposes that same
 * root under two names: getRoot and the viewInvoiceDetail field. bind searches for no children by
 * ID. It only checks that the view is non-null and casts it.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import tw.com.obvarel.obvarel.R;

public final class ItemInvoiceDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Always the same object as rootView, since bind passes the root for both constructor
     * arguments.
     */
    public final LinearLayout viewInvoiceDetail;

    private ItemInvoiceDetailBinding(LinearLayout rootView, LinearLayout viewInvoiceDetail) {
        this.rootView = rootView;
        this.viewInvoiceDetail = viewInvoiceDetail;
    }

    public static ItemInvoiceDetailBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView before any cast is
        // attempted.
        Objects.requireNonNull(view, "rootView");
        LinearLayout linearLayout = (LinearLayout) view;
        // The cast throws ClassCastException for a non-LinearLayout root, and no child lookups
        // follow.
        return new ItemInvoiceDetailBinding(linearLayout, linearLayout);
    }

    public static ItemInvoiceDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated unattached; a non-null viewGroup only contributes layout parameters.
        View inflate = layoutInflater.inflate(R.layout.item_invoice_detail, viewGroup, false);
        if (z) {
            // z true needs a non-null viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemInvoiceDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
