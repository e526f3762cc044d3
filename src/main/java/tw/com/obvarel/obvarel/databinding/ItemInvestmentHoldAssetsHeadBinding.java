/*
 * Binds the item_investment_hold_assets_head layout, whose root must be a ConstraintLayout, to
 * final fields for a Group, three Guidelines and four TextViews. The inflate overloads produce the
 * view tree and hand it to bind. bind resolves each child by ID in declaration order and throws
 * with the resource name of the first missing one. The root is held privately and returned by
 * getRoot.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemInvestmentHoldAssetsHeadBinding implements ViewBinding {
    /**
     * A ConstraintLayout Group is a view that references other views by ID. Setting its visibility
     * applies to those referenced views, and bind requires it to be present like any other child.
     */
    public final Group exchangeGroup;
    public final Guideline guideline;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final TextView tvCurrencyCode;
    public final TextView tvExchangeRate;
    public final TextView tvHeadName;
    public final TextView tvHeadName2;
    /**
     * The bound root, the same object passed to bind and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    private ItemInvestmentHoldAssetsHeadBinding(ConstraintLayout rootView, Group exchangeGroup, Guideline guideline, Guideline guideline1, Guideline guideline2, TextView tvCurrencyCode, TextView tvExchangeRate, TextView tvHeadName, TextView tvHeadName2) {
        this.rootView = rootView;
        this.exchangeGroup = exchangeGroup;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.tvCurrencyCode = tvCurrencyCode;
        this.tvExchangeRate = tvExchangeRate;
        this.tvHeadName = tvHeadName;
        this.tvHeadName2 = tvHeadName2;
    }

    /**
     * Looks up all eight children beneath the root with ViewBindings.findChildViewById and
     * constructs the binding only when none is null. The nested checks stop at the first miss, so
     * only one missing ID is ever reported.
     */
    public static ItemInvestmentHoldAssetsHeadBinding bind(View view) {
        // i is set to each ID before its lookup, so after a failed check it still holds the ID
        // that returned null.
        int i = R.id.exchangeGroup;
        // The local is named group, but it fills the exchangeGroup field through the constructor.
        Group group = (Group) ViewBindings.findChildViewById(view, R.id.exchangeGroup);
        if (group != null) {
            i = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline);
            if (guideline != null) {
                i = R.id.guideline1;
                Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline1);
                if (guideline1 != null) {
                    i = R.id.guideline2;
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline2);
                    if (guideline2 != null) {
                        i = R.id.tvCurrencyCode;
                        TextView tvCurrencyCode = (TextView) ViewBindings.findChildViewById(view, R.id.tvCurrencyCode);
                        if (tvCurrencyCode != null) {
                            i = R.id.tvExchangeRate;
                            TextView tvExchangeRate = (TextView) ViewBindings.findChildViewById(view, R.id.tvExchangeRate);
                            if (tvExchangeRate != null) {
                                i = R.id.tvHeadName;
                                TextView tvHeadName = (TextView) ViewBindings.findChildViewById(view, R.id.tvHeadName);
                                if (tvHeadName != null) {
                                    i = R.id.tvHeadName2;
                                    TextView tvHeadName2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvHeadName2);
                                    if (tvHeadName2 != null) {
                                        // The root is cast rather than looked up; a
                                        // non-ConstraintLayout root throws ClassCastException
                                        // here.
                                        return new ItemInvestmentHoldAssetsHeadBinding((ConstraintLayout) view, group, guideline, guideline1, guideline2, tvCurrencyCode, tvExchangeRate, tvHeadName, tvHeadName2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if exchangeGroup and all three guidelines resolve but tvCurrencyCode does
        // not, i is R.id.tvCurrencyCode, and the message carries its full resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemInvestmentHoldAssetsHeadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Always inflated with attachToRoot false. A non-null viewGroup only contributes layout
        // parameters.
        View inflate = layoutInflater.inflate(R.layout.item_investment_hold_assets_head, viewGroup, false);
        if (z) {
            // When z is true, viewGroup must be non-null. The view is attached before bind, so it
            // stays attached even if bind then throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemInvestmentHoldAssetsHeadBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent, so no LayoutParams are built from the root's XML layout_
        // attributes.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the root as ConstraintLayout, narrowing ViewBinding's View type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
