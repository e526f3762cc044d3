/*
 * Connects the views of the fragment_insurance_detail layout to typed fields, so callers can reach
 * them without looking each one up. Callers go through inflate, which builds the view tree from
 * that layout and hands its root to bind, or they call bind directly on a root they already have.
 * bind looks up each of the 29 child views by id in a fixed order. It either returns a binding
 * holding every one of them or throws, naming the first id it could not find. Once built, the
 * binding keeps the same view references and gives the root back through getRoot.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

/**
 * Holds one final reference per looked-up view, plus the root. The fields never change after
 * construction, and instances come only from bind because the constructor is private.
 */
public final class FragmentInsuranceDetailBinding implements ViewBinding {
    /**
     * Every public field below is non-null in a constructed binding, since bind refuses to build
     * one while any lookup returns null.
     */
    public final AppBarLayout appbar;
    public final ConstraintLayout clInsuranceBill;
    public final ConstraintLayout clInsuranceInfo;
    public final ConstraintLayout clLayout;
    /**
     * Declared as plain View, so bind accepts a view of any type under this id without a cast.
     */
    public final View divider;
    /**
     * Typed as the ConstraintLayout Group helper, so the view under this id must be a Group or the
     * cast in bind fails.
     */
    public final Group group;
    public final TextView labelTransaction;
    /**
     * Typed RecyclerView; bind only finds and casts it and leaves its adapter and layout manager
     * untouched.
     */
    public final RecyclerView listView;
    /**
     * Kept private and typed as CoordinatorLayout, and getRoot is the only way to reach it.
     * Because bind casts to this type, the layout's top view must be a CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;
    public final Space space;
    public final Toolbar toolbar;
    /**
     * A ConstraintLayout rather than a text view, so the hint area is bound as one container.
     */
    public final ConstraintLayout transactionEmptyHint;
    public final TextView tvBillLabel;
    public final TextView tvBillPayment;
    public final TextView tvLabelNextBillDate;
    public final TextView tvLabelPayMethod;
    public final TextView tvLabelPayTime;
    public final TextView tvLabelPayTimeType;
    public final TextView tvName;
    public final TextView tvNextBillDate;
    public final TextView tvPayMethod;
    public final TextView tvPayTime;
    public final TextView tvPayTimeType;
    public final TextView tvSubTitle;
    /**
     * Typed MaterialTextView rather than TextView, so the views under these two ids must be
     * MaterialTextView instances for bind's casts to succeed.
     */
    public final MaterialTextView tvSurrenderValueAmount;
    public final MaterialTextView tvSurrenderValueLabel;
    public final TextView tvTitle;
    /**
     * Both cards are MaterialCardView; a view of another class under vBill or vInsuranceInfo would
     * fail the cast in bind.
     */
    public final MaterialCardView vBill;
    public final MaterialCardView vInsuranceInfo;
    /**
     * Plain View like divider, so no type is enforced for this id.
     */
    public final View vTopBackground;

    /**
     * Only bind calls this, and only after every lookup has succeeded. Many parameters share the
     * type TextView, so arguments passed in the wrong order would still compile but wire fields to
     * the wrong views. The call in bind must follow this parameter list exactly.
     */
    private FragmentInsuranceDetailBinding(CoordinatorLayout rootView, AppBarLayout appbar, ConstraintLayout clInsuranceBill, ConstraintLayout clInsuranceInfo, ConstraintLayout clLayout, View divider, Group group, TextView labelTransaction, RecyclerView listView, Space space, Toolbar toolbar, ConstraintLayout transactionEmptyHint, TextView tvBillLabel, TextView tvBillPayment, TextView tvLabelNextBillDate, TextView tvLabelPayMethod, TextView tvLabelPayTime, TextView tvLabelPayTimeType, TextView tvName, TextView tvNextBillDate, TextView tvPayMethod, TextView tvPayTime, TextView tvPayTimeType, TextView tvSubTitle, MaterialTextView tvSurrenderValueAmount, MaterialTextView tvSurrenderValueLabel, TextView tvTitle, MaterialCardView vBill, MaterialCardView vInsuranceInfo, View vTopBackground) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.clInsuranceBill = clInsuranceBill;
        this.clInsuranceInfo = clInsuranceInfo;
        this.clLayout = clLayout;
        this.divider = divider;
        this.group = group;
        this.labelTransaction = labelTransaction;
        this.listView = listView;
        this.space = space;
        this.toolbar = toolbar;
        this.transactionEmptyHint = transactionEmptyHint;
        this.tvBillLabel = tvBillLabel;
        this.tvBillPayment = tvBillPayment;
        this.tvLabelNextBillDate = tvLabelNextBillDate;
        this.tvLabelPayMethod = tvLabelPayMethod;
        this.tvLabelPayTime = tvLabelPayTime;
        this.tvLabelPayTimeType = tvLabelPayTimeType;
        this.tvName = tvName;
        this.tvNextBillDate = tvNextBillDate;
        this.tvPayMethod = tvPayMethod;
        this.tvPayTime = tvPayTime;
        this.tvPayTimeType = tvPayTimeType;
        this.tvSubTitle = tvSubTitle;
        this.tvSurrenderValueAmount = tvSurrenderValueAmount;
        this.tvSurrenderValueLabel = tvSurrenderValueLabel;
        this.tvTitle = tvTitle;
        this.vBill = vBill;
        this.vInsuranceInfo = vInsuranceInfo;
        this.vTopBackground = vTopBackground;
    }

    /**
     * Convenience form with no parent. The layout is inflated without a parent's layout params and
     * is left detached, so the caller must add getRoot to a hierarchy itself.
     */
    public static FragmentInsuranceDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. When parent is given, it supplies layout
     * params for the root, and attachToParent decides whether the root is also added to it.
     */
    public static FragmentInsuranceDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than parent, which is
        // what bind needs; attaching is done by hand on the next lines instead.
        View root = inflater.inflate(R.layout.fragment_insurance_detail, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException. The root is added before bind runs, so if bind then throws, the
        // root stays attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any exception from bind reaches the caller; no binding is returned for a layout that
        // only partly matches.
        return bind(root);
    }

    /**
     * Works on a view tree the caller already has, such as one inflated elsewhere. Each lookup
     * runs only if the one before it found a view, so at most one lookup fails, and the method
     * stops there.
     */
    public static FragmentInsuranceDetailBinding bind(View rootView) {
        // id always names the view currently being looked up. It is updated before each search, so
        // when a search returns null the exception at the end reports exactly that id. Example:
        // appbar and clInsuranceBill are found but clInsuranceInfo is not, so id was last set to
        // R.id.clInsuranceInfo and the message names that resource.
        int id = R.id.appbar;
        // The cast assumes the view with this id is an AppBarLayout. A view of another type gives
        // ClassCastException here instead of the missing-view exception.
        AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar);
        // A null here skips every remaining lookup and falls through to the throw below.
        if (appbar != null) {
            id = R.id.clInsuranceBill;
            ConstraintLayout clInsuranceBill = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clInsuranceBill);
            if (clInsuranceBill != null) {
                id = R.id.clInsuranceInfo;
                ConstraintLayout clInsuranceInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clInsuranceInfo);
                if (clInsuranceInfo != null) {
                    id = R.id.clLayout;
                    ConstraintLayout clLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clLayout);
                    if (clLayout != null) {
                        id = R.id.divider;
                        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                        if (divider != null) {
                            id = R.id.group;
                            Group group = (Group) ViewBindings.findChildViewById(rootView, R.id.group);
                            if (group != null) {
                                id = R.id.labelTransaction;
                                TextView labelTransaction = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelTransaction);
                                if (labelTransaction != null) {
                                    id = R.id.listView;
                                    RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.listView);
                                    if (listView != null) {
                                        id = R.id.space;
                                        // Space only takes up room in the layout, yet its lookup
                                        // must still succeed for bind to return.
                                        Space space = (Space) ViewBindings.findChildViewById(rootView, R.id.space);
                                        if (space != null) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                            if (toolbar != null) {
                                                id = R.id.transactionEmptyHint;
                                                // Looked up like every other view. bind checks only
                                                // each view's presence and type, never its
                                                // visibility or content.
                                                ConstraintLayout transactionEmptyHint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.transactionEmptyHint);
                                                if (transactionEmptyHint != null) {
                                                    id = R.id.tvBillLabel;
                                                    TextView tvBillLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBillLabel);
                                                    if (tvBillLabel != null) {
                                                        id = R.id.tvBillPayment;
                                                        TextView tvBillPayment = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBillPayment);
                                                        if (tvBillPayment != null) {
                                                            id = R.id.tvLabelNextBillDate;
                                                            TextView tvLabelNextBillDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLabelNextBillDate);
                                                            if (tvLabelNextBillDate != null) {
                                                                id = R.id.tvLabelPayMethod;
                                                                TextView tvLabelPayMethod = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLabelPayMethod);
                                                                if (tvLabelPayMethod != null) {
                                                                    id = R.id.tvLabelPayTime;
                                                                    TextView tvLabelPayTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLabelPayTime);
                                                                    if (tvLabelPayTime != null) {
                                                                        id = R.id.tvLabelPayTimeType;
                                                                        TextView tvLabelPayTimeType = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLabelPayTimeType);
                                                                        if (tvLabelPayTimeType != null) {
                                                                            id = R.id.tvName;
                                                                            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
                                                                            if (tvName != null) {
                                                                                id = R.id.tvNextBillDate;
                                                                                TextView tvNextBillDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNextBillDate);
                                                                                if (tvNextBillDate != null) {
                                                                                    id = R.id.tvPayMethod;
                                                                                    TextView tvPayMethod = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPayMethod);
                                                                                    if (tvPayMethod != null) {
                                                                                        id = R.id.tvPayTime;
                                                                                        TextView tvPayTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPayTime);
                                                                                        if (tvPayTime != null) {
                                                                                            id = R.id.tvPayTimeType;
                                                                                            TextView tvPayTimeType = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPayTimeType);
                                                                                            if (tvPayTimeType != null) {
                                                                                                id = R.id.tvSubTitle;
                                                                                                TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSubTitle);
                                                                                                if (tvSubTitle != null) {
                                                                                                    id = R.id.tvSurrenderValueAmount;
                                                                                                    MaterialTextView tvSurrenderValueAmount = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tvSurrenderValueAmount);
                                                                                                    if (tvSurrenderValueAmount != null) {
                                                                                                        id = R.id.tvSurrenderValueLabel;
                                                                                                        MaterialTextView tvSurrenderValueLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tvSurrenderValueLabel);
                                                                                                        if (tvSurrenderValueLabel != null) {
                                                                                                            id = R.id.tvTitle;
                                                                                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                                                                                            if (tvTitle != null) {
                                                                                                                id = R.id.vBill;
                                                                                                                MaterialCardView vBill = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.vBill);
                                                                                                                if (vBill != null) {
                                                                                                                    id = R.id.vInsuranceInfo;
                                                                                                                    MaterialCardView vInsuranceInfo = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.vInsuranceInfo);
                                                                                                                    if (vInsuranceInfo != null) {
                                                                                                                        id = R.id.vTopBackground;
                                                                                                                        // Last lookup; reaching the inner block means all 29
                                                                                                                        // views were found.
                                                                                                                        View vTopBackground = ViewBindings.findChildViewById(rootView, R.id.vTopBackground);
                                                                                                                        if (vTopBackground != null) {
                                                                                                                            // The root itself is not looked up by id. It is cast
                                                                                                                            // straight to CoordinatorLayout, so a layout with a
                                                                                                                            // different top-level view throws ClassCastException
                                                                                                                            // even after all children were found.
                                                                                                                            return new FragmentInsuranceDetailBinding((CoordinatorLayout) rootView, appbar, clInsuranceBill, clInsuranceInfo, clLayout, divider, group, labelTransaction, listView, space, toolbar, transactionEmptyHint, tvBillLabel, tvBillPayment, tvLabelNextBillDate, tvLabelPayMethod, tvLabelPayTime, tvLabelPayTimeType, tvName, tvNextBillDate, tvPayMethod, tvPayTime, tvPayTimeType, tvSubTitle, tvSurrenderValueAmount, tvSurrenderValueLabel, tvTitle, vBill, vInsuranceInfo, vTopBackground);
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
        // Reached only when a lookup returned null. getResourceName turns the numeric id into a
        // readable name of the form package:type/entry; for example, the name ends in id/tvPayTime
        // when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Narrows the return type of ViewBinding.getRoot to CoordinatorLayout, so callers get the
     * concrete root without casting.
     */
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the same root instance on every call, the one bind received.
        return this.rootView;
    }
}
