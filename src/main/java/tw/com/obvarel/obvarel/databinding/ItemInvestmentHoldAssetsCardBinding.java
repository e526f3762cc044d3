/*
 * Binds the item_investment_hold_assets_card layout, whose root is a MaterialCardView, to one
 * Guideline field and four TextView fields. inflate passes the inflated tree to bind. bind
 * resolves the children by ID in order and throws for the first missing one. getRoot returns the
 * card itself.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemInvestmentHoldAssetsCardBinding implements ViewBinding {
    public final Guideline guideline;
    public final TextView tvName;
    public final TextView tvRateValue;
    public final TextView tvValue;
    public final TextView tvValueLab;
    /**
     * Typed as MaterialCardView because bind casts the root to that type. A layout with any other
     * root type fails there.
     */
    private final MaterialCardView rootView;

    private ItemInvestmentHoldAssetsCardBinding(MaterialCardView rootView, Guideline guideline, TextView tvName, TextView tvRateValue, TextView tvValue, TextView tvValueLab) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.tvName = tvName;
        this.tvRateValue = tvRateValue;
        this.tvValue = tvValue;
        this.tvValueLab = tvValueLab;
    }

    /**
     * Searches below the card for each of the five IDs in declaration order. It builds the binding
     * only when every lookup is non-null, and stops at the first miss.
     */
    public static ItemInvestmentHoldAssetsCardBinding bind(View view) {
        // i records the ID being looked up, so the error after the nested ifs names the view that
        // was missing.
        int i = R.id.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline);
        if (guideline != null) {
            i = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.tvName);
            if (tvName != null) {
                i = R.id.tvRateValue;
                TextView tvRateValue = (TextView) ViewBindings.findChildViewById(view, R.id.tvRateValue);
                if (tvRateValue != null) {
                    i = R.id.tvValue;
                    TextView tvValue = (TextView) ViewBindings.findChildViewById(view, R.id.tvValue);
                    if (tvValue != null) {
                        i = R.id.tvValueLab;
                        TextView tvValueLab = (TextView) ViewBindings.findChildViewById(view, R.id.tvValueLab);
                        if (tvValueLab != null) {
                            // The cast throws ClassCastException when the root is not a
                            // MaterialCardView, regardless of whether the children were found.
                            return new ItemInvestmentHoldAssetsCardBinding((MaterialCardView) view, guideline, tvName, tvRateValue, tvValue, tvValueLab);
                        }
                    }
                }
            }
        }
        // For example, if guideline and tvName resolve but tvRateValue does not, i is
        // R.id.tvRateValue, and its full resource name is appended to the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemInvestmentHoldAssetsCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is always inflated unattached; viewGroup, when present, only shapes its layout
        // parameters.
        View inflate = layoutInflater.inflate(R.layout.item_investment_hold_assets_card, viewGroup, false);
        if (z) {
            // Requires a non-null viewGroup when z is true. The view is added before bind, so a
            // bind failure leaves it attached.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemInvestmentHoldAssetsCardBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's XML layout_ attributes produce no LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Narrows the return type to MaterialCardView, the same type as the cast in bind.
     */
    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
