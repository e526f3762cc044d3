/*
 * Binds the item_investment_hold_assets layout, whose root must be a ConstraintLayout, to final
 * fields for its three Guideline children and five TextView children. The inflate overloads
 * inflate the layout, optionally add it to a parent, and then pass it to bind. bind resolves every
 * child by ID in declaration order and throws, naming the first one it could not find. Only the
 * private constructor sets the fields, and only bind calls it.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemInvestmentHoldAssetsBinding implements ViewBinding {
    public final Guideline guideline;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final TextView tvHoldAssetPresentValue;
    public final TextView tvHoldAssetRate;
    public final TextView tvHoldAssetUnrealized;
    public final TextView tvInvestmentAssetInfo;
    public final TextView tvInvestmentAssetName;
    /**
     * The bound root, returned by getRoot. It is the same view passed to bind, not a child found
     * by ID.
     */
    private final ConstraintLayout rootView;

    private ItemInvestmentHoldAssetsBinding(ConstraintLayout rootView, Guideline guideline, Guideline guideline1, Guideline guideline2, TextView tvHoldAssetPresentValue, TextView tvHoldAssetRate, TextView tvHoldAssetUnrealized, TextView tvInvestmentAssetInfo, TextView tvInvestmentAssetName) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.tvHoldAssetPresentValue = tvHoldAssetPresentValue;
        this.tvHoldAssetRate = tvHoldAssetRate;
        this.tvHoldAssetUnrealized = tvHoldAssetUnrealized;
        this.tvInvestmentAssetInfo = tvInvestmentAssetInfo;
        this.tvInvestmentAssetName = tvInvestmentAssetName;
    }

    /**
     * Looks up the eight children below the root in a fixed order with
     * ViewBindings.findChildViewById. It constructs the binding only if none of them is null. On
     * the first null, the remaining IDs are skipped.
     */
    public static ItemInvestmentHoldAssetsBinding bind(View view) {
        // Holds the ID of the lookup in progress, so that the failure path after the nested ifs
        // can report exactly which view was missing.
        int i = R.id.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline);
        if (guideline != null) {
            i = R.id.guideline1;
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline1);
            if (guideline1 != null) {
                i = R.id.guideline2;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline2);
                if (guideline2 != null) {
                    i = R.id.tvHoldAssetPresentValue;
                    TextView tvHoldAssetPresentValue = (TextView) ViewBindings.findChildViewById(view, R.id.tvHoldAssetPresentValue);
                    if (tvHoldAssetPresentValue != null) {
                        i = R.id.tvHoldAssetRate;
                        TextView tvHoldAssetRate = (TextView) ViewBindings.findChildViewById(view, R.id.tvHoldAssetRate);
                        if (tvHoldAssetRate != null) {
                            i = R.id.tvHoldAssetUnrealized;
                            TextView tvHoldAssetUnrealized = (TextView) ViewBindings.findChildViewById(view, R.id.tvHoldAssetUnrealized);
                            if (tvHoldAssetUnrealized != null) {
                                i = R.id.tvInvestmentAssetInfo;
                                TextView tvInvestmentAssetInfo = (TextView) ViewBindings.findChildViewById(view, R.id.tvInvestmentAssetInfo);
                                if (tvInvestmentAssetInfo != null) {
                                    i = R.id.tvInvestmentAssetName;
                                    TextView tvInvestmentAssetName = (TextView) ViewBindings.findChildViewById(view, R.id.tvInvestmentAssetName);
                                    if (tvInvestmentAssetName != null) {
                                        // Casting the root throws ClassCastException if the
                                        // layout's top element is not a ConstraintLayout, even
                                        // when all eight children exist.
                                        return new ItemInvestmentHoldAssetsBinding((ConstraintLayout) view, guideline, guideline1, guideline2, tvHoldAssetPresentValue, tvHoldAssetRate, tvHoldAssetUnrealized, tvInvestmentAssetInfo, tvInvestmentAssetName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. For example, if the three guidelines resolve but
        // tvHoldAssetPresentValue does not, i is R.id.tvHoldAssetPresentValue, and the message
        // ends with that ID's full resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemInvestmentHoldAssetsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so a non-null viewGroup only supplies layout parameters here.
        // Whether the view is attached is decided by z below.
        View inflate = layoutInflater.inflate(R.layout.item_investment_hold_assets, viewGroup, false);
        if (z) {
            // z true with a null viewGroup throws NullPointerException. Attachment happens before
            // bind, so a bind failure leaves the view already inside viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemInvestmentHoldAssetsBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the root has no LayoutParams from its XML layout_ attributes
        // until a caller sets some.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the root typed as ConstraintLayout instead of the plain View declared by
     * ViewBinding.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
