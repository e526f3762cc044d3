/*
 * Holds typed references to the views of the item_insurance_detail layout, so callers can reach
 * each child without their own findViewById calls. Either inflate overload inflates that layout
 * and passes the result to bind. bind looks up fifteen child views by ID, in a fixed order, below
 * the root, and throws as soon as one is absent. The root itself must be a ConstraintLayout; it is
 * kept privately and exposed through getRoot. Every field is final, so a binding stays tied to the
 * one view tree it was created from.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemInsuranceDetailBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final ConstraintLayout clAccount;
    public final LinearLayout clDate;
    public final View divider;
    public final Guideline glEnd;
    public final Guideline glStart;
    public final TextView tvDateEnd;
    public final TextView tvDateFrom;
    public final TextView tvDateStart;
    public final TextView tvDateTo;
    public final TextView tvEffect;
    public final TextView tvName;
    public final TextView tvQuantity;
    public final TextView tvType;
    public final TextView tvlblQuantity;
    /**
     * Root of the bound tree. It is read only through getRoot, and it is the same object that bind
     * received as its argument.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so the only way to get an instance is through bind. bind calls this only after all
     * fifteen lookups have returned non-null, so no public field can hold null.
     */
    private ItemInsuranceDetailBinding(ConstraintLayout rootView, MaterialCardView cardView, ConstraintLayout clAccount, LinearLayout clDate, View divider, Guideline glEnd, Guideline glStart, TextView tvDateEnd, TextView tvDateFrom, TextView tvDateStart, TextView tvDateTo, TextView tvEffect, TextView tvName, TextView tvQuantity, TextView tvType, TextView tvlblQuantity) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.clAccount = clAccount;
        this.clDate = clDate;
        this.divider = divider;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.tvDateEnd = tvDateEnd;
        this.tvDateFrom = tvDateFrom;
        this.tvDateStart = tvDateStart;
        this.tvDateTo = tvDateTo;
        this.tvEffect = tvEffect;
        this.tvName = tvName;
        this.tvQuantity = tvQuantity;
        this.tvType = tvType;
        this.tvlblQuantity = tvlblQuantity;
    }

    /**
     * Resolves each required child with ViewBindings.findChildViewById, which searches the views
     * beneath the given root. The binding is built only when all fifteen lookups succeed. Because
     * the ifs are nested, the first missing view ends the search and later IDs are never looked
     * up, so an error names only the earliest missing view in this order.
     */
    public static ItemInsuranceDetailBinding bind(View view) {
        // i is overwritten with each ID just before that ID is looked up. When a lookup returns
        // null and control drops out of the nesting, i still holds the ID that failed.
        int i = R.id.cardView;
        MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.cardView);
        if (cardView != null) {
            i = R.id.clAccount;
            ConstraintLayout clAccount = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clAccount);
            if (clAccount != null) {
                i = R.id.clDate;
                LinearLayout clDate = (LinearLayout) ViewBindings.findChildViewById(view, R.id.clDate);
                if (clDate != null) {
                    i = R.id.divider;
                    View divider = ViewBindings.findChildViewById(view, R.id.divider);
                    if (divider != null) {
                        i = R.id.glEnd;
                        Guideline glEnd = (Guideline) ViewBindings.findChildViewById(view, R.id.glEnd);
                        if (glEnd != null) {
                            i = R.id.glStart;
                            Guideline glStart = (Guideline) ViewBindings.findChildViewById(view, R.id.glStart);
                            if (glStart != null) {
                                i = R.id.tvDateEnd;
                                TextView tvDateEnd = (TextView) ViewBindings.findChildViewById(view, R.id.tvDateEnd);
                                if (tvDateEnd != null) {
                                    i = R.id.tvDateFrom;
                                    TextView tvDateFrom = (TextView) ViewBindings.findChildViewById(view, R.id.tvDateFrom);
                                    if (tvDateFrom != null) {
                                        i = R.id.tvDateStart;
                                        TextView tvDateStart = (TextView) ViewBindings.findChildViewById(view, R.id.tvDateStart);
                                        if (tvDateStart != null) {
                                            i = R.id.tvDateTo;
                                            TextView tvDateTo = (TextView) ViewBindings.findChildViewById(view, R.id.tvDateTo);
                                            if (tvDateTo != null) {
                                                i = R.id.tvEffect;
                                                TextView tvEffect = (TextView) ViewBindings.findChildViewById(view, R.id.tvEffect);
                                                if (tvEffect != null) {
                                                    i = R.id.tvName;
                                                    TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.tvName);
                                                    if (tvName != null) {
                                                        i = R.id.tvQuantity;
                                                        TextView tvQuantity = (TextView) ViewBindings.findChildViewById(view, R.id.tvQuantity);
                                                        if (tvQuantity != null) {
                                                            i = R.id.tvType;
                                                            TextView tvType = (TextView) ViewBindings.findChildViewById(view, R.id.tvType);
                                                            if (tvType != null) {
                                                                i = R.id.tvlblQuantity;
                                                                TextView tvlblQuantity = (TextView) ViewBindings.findChildViewById(view, R.id.tvlblQuantity);
                                                                if (tvlblQuantity != null) {
                                                                    // The root is cast, not searched. A root that is not
                                                                    // a ConstraintLayout raises ClassCastException here
                                                                    // even when every child was found.
                                                                    return new ItemInsuranceDetailBinding((ConstraintLayout) view, cardView, clAccount, clDate, divider, glEnd, glStart, tvDateEnd, tvDateFrom, tvDateStart, tvDateTo, tvEffect, tvName, tvQuantity, tvType, tvlblQuantity);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if cardView and clAccount are
        // found but clDate is not, i equals R.id.clDate, and getResourceName turns it into its
        // full package:id/clDate name for the message.
        String resourceName = view.getResources().getResourceName(i);
        // An unchecked exception, so callers need no try block. Any layout that lacks one of these
        // IDs fails here at bind time rather than later at first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemInsuranceDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here. The inflater still uses a non-null viewGroup to build
        // the root's layout parameters, while attaching is left to the explicit addView below.
        View inflate = layoutInflater.inflate(R.layout.item_insurance_detail, viewGroup, false);
        if (z) {
            // Runs only when z is true, and viewGroup must then be non-null or addView throws. The
            // view is added before bind runs, so a missing child ID throws after the view is
            // already attached to viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemInsuranceDetailBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_ attributes from the XML are not turned into
        // LayoutParams, so whoever adds this view later has to supply them.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, matching the cast made in bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
