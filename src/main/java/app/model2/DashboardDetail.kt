/*
 * Holds the dashboard payload: this month's total, expense and income amounts, counts and flags
 * for undetermined transfers and categories, a repeated-transaction counter, a last-update stamp,
 * and nested summaries for budget, assets, bills, installments, categories, invoices and
 * investments. Fields are filled by JSON key. equals, hashCode and toString read every field, so
 * all seven lateinit fields must be set before any of those three is called.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class DashboardDetail protected constructor(): ResponseBase() {
    /**
     * Reading this or any other lateinit field before it is set throws
     * UninitializedPropertyAccessException, for example when the JSON lacks its key.
     */
    @SerializedName("this_month_total")
    lateinit var monthTotal: BigDecimal

    @SerializedName("this_month_expand")
    lateinit var monthExpand: BigDecimal

    @SerializedName("this_month_income")
    lateinit var monthIncome: BigDecimal

    @SerializedName("undetermined_transfer_count")
    var undeterminedTransferCount = 0

    @SerializedName("undetermined_category_count")
    var undeterminedCategoryCount = 0

    @SerializedName("new_undetermined_transfer")
    var newUndeterminedTransfer = false

    @SerializedName("new_undetermined_category")
    var newUndeterminedCategory = false

    @SerializedName("need_to_be_check_repeated_transaction")
    var checkRepeat = 0

    @SerializedName("last_updated_at")
    var lastUpdate: Long = 0

    @SerializedName("spent_plan_summary")
    lateinit var budgetSummary: BudgetSummary

    @SerializedName("asset_summary")
    lateinit var assetSummary: AssetSummaryBean

    @SerializedName("bill_summary")
    lateinit var billSummary: BillSummary

    /**
     * Nullable, unlike the budget, asset, bill and category summaries, so a missing installment,
     * invoice or investment section leaves null instead of an unset field.
     */
    @SerializedName("future_installment_summary")
    var installmentBean: DashboardInstallmentBean? = null

    @SerializedName("category_summary")
    lateinit var categorySummary: CategorySummaryBean

    @SerializedName("invoice_carrier_summary")
    var invoiceSummary: InvoiceSummaryBean? = null

    @SerializedName("investment_summary")
    var investmentSummary: InvestmentSummary? = null

    @SerializedName("is_empty")
    var isEmptyData = false
    
    /**
     * Compares the fields one by one and stops at the first difference. The BigDecimal amounts
     * compare with scale, so 100 and 100.00 count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardDetail) return false

        if (monthTotal != other.monthTotal) return false
        if (monthExpand != other.monthExpand) return false
        if (monthIncome != other.monthIncome) return false
        if (undeterminedTransferCount != other.undeterminedTransferCount) return false
        if (undeterminedCategoryCount != other.undeterminedCategoryCount) return false
        if (newUndeterminedTransfer != other.newUndeterminedTransfer) return false
        if (newUndeterminedCategory != other.newUndeterminedCategory) return false
        if (checkRepeat != other.checkRepeat) return false
        if (lastUpdate != other.lastUpdate) return false
        if (budgetSummary != other.budgetSummary) return false
        if (assetSummary != other.assetSummary) return false
        if (billSummary != other.billSummary) return false
        if (installmentBean != other.installmentBean) return false
        if (categorySummary != other.categorySummary) return false
        if (invoiceSummary != other.invoiceSummary) return false
        if (investmentSummary != other.investmentSummary) return false
        if (isEmptyData != other.isEmptyData) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from monthTotal and folds each later field in with multiplier 31. Booleans add 1
        // or 0, lastUpdate uses Long.hashCode, which mixes its high and low 32 bits, and null
        // nested summaries add 0.
        var result = monthTotal.hashCode()
        result = 31 * result + monthExpand.hashCode()
        result = 31 * result + monthIncome.hashCode()
        // Int counts are added directly. For example, a running result of 2 followed by a count of
        // 5 gives 31*2+5 = 67.
        result = 31 * result + undeterminedTransferCount
        result = 31 * result + undeterminedCategoryCount
        result = 31 * result + (if (newUndeterminedTransfer) 1 else 0)
        result = 31 * result + (if (newUndeterminedCategory) 1 else 0)
        result = 31 * result + checkRepeat
        result = 31 * result + lastUpdate.hashCode()
        result = 31 * result + budgetSummary.hashCode()
        result = 31 * result + assetSummary.hashCode()
        result = 31 * result + billSummary.hashCode()
        result = 31 * result + (installmentBean?.hashCode() ?: 0)
        result = 31 * result + categorySummary.hashCode()
        result = 31 * result + (invoiceSummary?.hashCode() ?: 0)
        result = 31 * result + (investmentSummary?.hashCode() ?: 0)
        result = 31 * result + (if (isEmptyData) 1 else 0)
        return result
    }

    /**
     * The output begins with GetDashboardDetail, so log searches need that prefix rather than the
     * class name.
     */
    override fun toString(): String {
        return "GetDashboardDetail(monthTotal=$monthTotal, monthExpand=$monthExpand, monthIncome=$monthIncome, undeterminedTransferCount=$undeterminedTransferCount, undeterminedCategoryCount=$undeterminedCategoryCount, newUndeterminedTransfer=$newUndeterminedTransfer, newUndeterminedCategory=$newUndeterminedCategory, checkRepeat=$checkRepeat, lastUpdate=$lastUpdate, budgetSummary=$budgetSummary, assetSummary=$assetSummary, billSummary=$billSummary, installmentBean=$installmentBean, categorySummary=$categorySummary, invoiceSummary=$invoiceSummary, investmentSummary=$investmentSummary, isEmptyData=$isEmptyData)"
    }

}
