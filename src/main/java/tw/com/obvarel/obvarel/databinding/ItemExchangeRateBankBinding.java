/*
 * Binds a bank exchange-rate card that groups its content into several ConstraintLayout containers
 * for analysis, balance, buy cost, interest and mode. The card also holds a bank logo, an analysis
 * icon, a divider and many text views for rate, amount, last update, balance, buy cost, cash or
 * buy type and analysis values. The inflate overloads inflate that layout and pass it to bind.
 * Bind resolves all nineteen children one after another in alphabetical order of their field
 * names, stopping at the first one missing and naming its ID in a NullPointerException. Once every
 * child is found, bind casts the root to CardView and passes everything to the private
 * constructor.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomCircularBankView;

public final class ItemExchangeRateBankBinding implements ViewBinding {

    /**
     * Unlike the other fields, this one is private and reached only through getRoot.
     */
    private final CardView rootView;

    /**
     * Each container field is a ConstraintLayout, and bind requires every one of them to exist in
     * the layout.
     */
    public final ConstraintLayout analysisContainer;

    public final ConstraintLayout balanceContainer;

    public final ConstraintLayout buyCostContainer;

    /**
     * The desc*, exchangeRateBank* and tv* fields are all TextView, so the types do not tell them
     * apart. Only their names and IDs do.
     */
    public final TextView descBalance;

    public final TextView descBuyCost;

    public final TextView descExchange;

    public final TextView exchangeRateBankAmount;

    public final TextView exchangeRateBankLastUpdate;

    public final TextView exchangeRateBankRate;

    public final ConstraintLayout interestContainer;

    public final ImageView ivAnalysis;

    /**
     * The logo is typed as CustomCircularBankView, so the layout must place that exact class, or a
     * subclass, under this ID for the assignment to succeed.
     */
    public final CustomCircularBankView ivLogo;

    /**
     * A plain View, so any view type is accepted under this ID.
     */
    public final View middleDivider;

    public final ConstraintLayout modeContainer;

    public final TextView tvAnaValue;

    public final TextView tvAnalysis;

    public final TextView tvBalance;

    public final TextView tvBuyCost;

    public final TextView tvCashBuyType;

    /**
     * Fourteen of the twenty parameters share types with neighbours: eleven are TextView and five
     * are ConstraintLayout. Swapping two of the same type compiles but wires the wrong view to a
     * field, so the call in bind must keep this exact order.
     */
    private ItemExchangeRateBankBinding(@NonNull CardView rootView,
                                        @NonNull ConstraintLayout analysisContainer,
                                        @NonNull ConstraintLayout balanceContainer,
                                        @NonNull ConstraintLayout buyCostContainer,
                                        @NonNull TextView descBalance, @NonNull TextView descBuyCost,
                                        @NonNull TextView descExchange,
                                        @NonNull TextView exchangeRateBankAmount,
                                        @NonNull TextView exchangeRateBankLastUpdate,
                                        @NonNull TextView exchangeRateBankRate,
                                        @NonNull ConstraintLayout interestContainer,
                                        @NonNull ImageView ivAnalysis,
                                        @NonNull CustomCircularBankView ivLogo,
                                        @NonNull View middleDivider,
                                        @NonNull ConstraintLayout modeContainer,
                                        @NonNull TextView tvAnaValue, @NonNull TextView tvAnalysis,
                                        @NonNull TextView tvBalance, @NonNull TextView tvBuyCost,
                                        @NonNull TextView tvCashBuyType) {
        // A plain field-by-field copy. No view is checked or changed here, because bind has
        // already verified that each one is non-null.
        this.rootView = rootView;
        this.analysisContainer = analysisContainer;
        this.balanceContainer = balanceContainer;
        this.buyCostContainer = buyCostContainer;
        this.descBalance = descBalance;
        this.descBuyCost = descBuyCost;
        this.descExchange = descExchange;
        this.exchangeRateBankAmount = exchangeRateBankAmount;
        this.exchangeRateBankLastUpdate = exchangeRateBankLastUpdate;
        this.exchangeRateBankRate = exchangeRateBankRate;
        this.interestContainer = interestContainer;
        this.ivAnalysis = ivAnalysis;
        this.ivLogo = ivLogo;
        this.middleDivider = middleDivider;
        this.modeContainer = modeContainer;
        this.tvAnaValue = tvAnaValue;
        this.tvAnalysis = tvAnalysis;
        this.tvBalance = tvBalance;
        this.tvBuyCost = tvBuyCost;
        this.tvCashBuyType = tvCashBuyType;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExchangeRateBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExchangeRateBankBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach the card. The parent only provides layout params, and
        // attachToParent then decides whether addView runs.
        View root = inflater.inflate(R.layout.item_exchange_rate_bank, parent, false);
        // A true flag with a null parent fails at addView, so attaching requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExchangeRateBankBinding bind(@NonNull View rootView) {
        int id;
        // All nineteen lookups share this one block, and any null result breaks to the single
        // error path below.
        missingId: {
            // Before each lookup, id is set to the ID being searched. For example, if
            // exchangeRateBankRate is absent, the first eight lookups succeed and the ninth breaks
            // with id equal to R.id.exchangeRateBankRate.
            id = R.id.analysisContainer;
            ConstraintLayout analysisContainer = ViewBindings.findChildViewById(rootView, id);
            if (analysisContainer == null) {
                break missingId;
            }

            id = R.id.balanceContainer;
            ConstraintLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (balanceContainer == null) {
                break missingId;
            }

            id = R.id.buyCostContainer;
            ConstraintLayout buyCostContainer = ViewBindings.findChildViewById(rootView, id);
            if (buyCostContainer == null) {
                break missingId;
            }

            id = R.id.descBalance;
            TextView descBalance = ViewBindings.findChildViewById(rootView, id);
            if (descBalance == null) {
                break missingId;
            }

            id = R.id.descBuyCost;
            TextView descBuyCost = ViewBindings.findChildViewById(rootView, id);
            if (descBuyCost == null) {
                break missingId;
            }

            id = R.id.descExchange;
            TextView descExchange = ViewBindings.findChildViewById(rootView, id);
            if (descExchange == null) {
                break missingId;
            }

            // The three exchangeRateBank* views are looked up in alphabetical order, with Amount,
            // LastUpdate and Rate in that sequence, not in any layout order.
            id = R.id.exchangeRateBankAmount;
            TextView exchangeRateBankAmount = ViewBindings.findChildViewById(rootView, id);
            if (exchangeRateBankAmount == null) {
                break missingId;
            }

            id = R.id.exchangeRateBankLastUpdate;
            TextView exchangeRateBankLastUpdate = ViewBindings.findChildViewById(rootView, id);
            if (exchangeRateBankLastUpdate == null) {
                break missingId;
            }

            id = R.id.exchangeRateBankRate;
            TextView exchangeRateBankRate = ViewBindings.findChildViewById(rootView, id);
            if (exchangeRateBankRate == null) {
                break missingId;
            }

            id = R.id.interestContainer;
            ConstraintLayout interestContainer = ViewBindings.findChildViewById(rootView, id);
            if (interestContainer == null) {
                break missingId;
            }

            // If a view under this ID is not an ImageView, the generic lookup's result fails the
            // assignment with ClassCastException rather than breaking to the error path.
            id = R.id.ivAnalysis;
            ImageView ivAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (ivAnalysis == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            // Same rule for the custom logo class. A wrong view type here throws
            // ClassCastException, not the missing-ID exception.
            CustomCircularBankView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            // The divider is required like every other child. Removing it from the layout makes
            // bind throw.
            id = R.id.middleDivider;
            View middleDivider = ViewBindings.findChildViewById(rootView, id);
            if (middleDivider == null) {
                break missingId;
            }

            id = R.id.modeContainer;
            ConstraintLayout modeContainer = ViewBindings.findChildViewById(rootView, id);
            if (modeContainer == null) {
                break missingId;
            }

            id = R.id.tvAnaValue;
            TextView tvAnaValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAnaValue == null) {
                break missingId;
            }

            id = R.id.tvAnalysis;
            TextView tvAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (tvAnalysis == null) {
                break missingId;
            }

            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tvBuyCost;
            TextView tvBuyCost = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyCost == null) {
                break missingId;
            }

            // The final lookup. Passing it means all nineteen children were found.
            id = R.id.tvCashBuyType;
            TextView tvCashBuyType = ViewBindings.findChildViewById(rootView, id);
            if (tvCashBuyType == null) {
                break missingId;
            }

            // The cast to CardView comes after every lookup, so a missing child is reported before
            // a wrong root type would be.
            return new ItemExchangeRateBankBinding((CardView) rootView, analysisContainer,
                    balanceContainer, buyCostContainer, descBalance, descBuyCost, descExchange,
                    exchangeRateBankAmount, exchangeRateBankLastUpdate, exchangeRateBankRate,
                    interestContainer, ivAnalysis, ivLogo, middleDivider, modeContainer,
                    tvAnaValue, tvAnalysis, tvBalance, tvBuyCost, tvCashBuyType);
        }
        // Only a break reaches this line, so id names the first child, in lookup order, that was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
