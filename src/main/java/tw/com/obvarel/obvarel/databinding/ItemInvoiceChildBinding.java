/*
 * Binds the item_invoice_child layout, whose root must be a ConstraintLayout, to an ImageView, two
 * Guidelines and two TextViews. inflate passes the inflated tree to bind. bind resolves each child
 * by ID in order and throws naming the first one missing. getRoot returns the root unchanged.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemInvoiceChildBinding implements ViewBinding {
    /**
     * Declared and looked up as an ImageView, not as a CheckBox.
     */
    public final ImageView cbChild;
    public final Guideline glEnd;
    public final Guideline glStart;
    public final TextView tvContent;
    public final TextView tvMoney;
    /**
     * The root given to bind, exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    private ItemInvoiceChildBinding(ConstraintLayout rootView, ImageView cbChild, Guideline glEnd, Guideline glStart, TextView tvContent, TextView tvMoney) {
        this.rootView = rootView;
        this.cbChild = cbChild;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.tvContent = tvContent;
        this.tvMoney = tvMoney;
    }

    /**
     * Resolves the five children below the root in declaration order and constructs the binding
     * only if every lookup is non-null. The first miss skips all later lookups.
     */
    public static ItemInvoiceChildBinding bind(View view) {
        // i follows the lookup in progress, so the message after the nested ifs names the missing
        // view.
        int i = R.id.cbChild;
        ImageView cbChild = (ImageView) ViewBindings.findChildViewById(view, R.id.cbChild);
        if (cbChild != null) {
            i = R.id.glEnd;
            Guideline glEnd = (Guideline) ViewBindings.findChildViewById(view, R.id.glEnd);
            if (glEnd != null) {
                i = R.id.glStart;
                Guideline glStart = (Guideline) ViewBindings.findChildViewById(view, R.id.glStart);
                if (glStart != null) {
                    i = R.id.tvContent;
                    TextView tvContent = (TextView) ViewBindings.findChildViewById(view, R.id.tvContent);
                    if (tvContent != null) {
                        i = R.id.tvMoney;
                        TextView tvMoney = (TextView) ViewBindings.findChildViewById(view, R.id.tvMoney);
                        if (tvMoney != null) {
                            // Casting the root throws ClassCastException when it is not a
                            // ConstraintLayout.
                            return new ItemInvoiceChildBinding((ConstraintLayout) view, cbChild, glEnd, glStart, tvContent, tvMoney);
                        }
                    }
                }
            }
        }
        // For example, if cbChild and both guidelines resolve but tvContent does not, i is
        // R.id.tvContent, and its full resource name is appended to the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemInvoiceChildBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Always inflated unattached; a non-null viewGroup only supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.item_invoice_child, viewGroup, false);
        if (z) {
            // Needs a non-null viewGroup when z is true, and attaches the view before bind can
            // throw.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemInvoiceChildBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root gets no LayoutParams from its XML layout_ attributes.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
