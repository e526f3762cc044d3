/*
 * Carries an installment plan's status, count, rate, fee, first and last amounts, applied amount
 * and application time as filled from JSON, with value-based equality over all eight fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every field starts at 0 or null until deserialization sets it.
 */
class BillInstallmentDetail protected constructor(): ResponseBase() {
    @SerializedName("status")
    var status = 0

    @SerializedName("installment_times")
    var installmentTimes: Int? = null

    @SerializedName("rate")
    var rate: BigDecimal? = null

    @SerializedName("fee")
    var fee: BigDecimal? = null

    @SerializedName("first_amount")
    var firstAmount: BigDecimal? = null

    @SerializedName("last_amount")
    var lastAmount: BigDecimal? = null

    @SerializedName("apply_amount")
    var applyAmount: BigDecimal? = null

    @SerializedName("applied_at")
    var appliedAt: Int? = null

    /**
     * BigDecimal equality includes scale, so a rate of 1.0 and one of 1.00 make two otherwise
     * equal objects unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillInstallmentDetail) return false

        if (status != other.status) return false
        if (installmentTimes != other.installmentTimes) return false
        if (rate != other.rate) return false
        if (fee != other.fee) return false
        if (firstAmount != other.firstAmount) return false
        if (lastAmount != other.lastAmount) return false
        if (applyAmount != other.applyAmount) return false
        if (appliedAt != other.appliedAt) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and each null counts as 0. For
     * example, status 1 and installmentTimes 3 give 31*1+3 = 34 after two steps, and Int overflow
     * wraps silently.
     */
    override fun hashCode(): Int {
        var result = status
        result = 31 * result + (installmentTimes?.hashCode() ?: 0)
        result = 31 * result + (rate?.hashCode() ?: 0)
        result = 31 * result + (fee?.hashCode() ?: 0)
        result = 31 * result + (firstAmount?.hashCode() ?: 0)
        result = 31 * result + (lastAmount?.hashCode() ?: 0)
        result = 31 * result + (applyAmount?.hashCode() ?: 0)
        result = 31 * result + (appliedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetBillInstallmentDetail(status=$status, installmentTimes=$installmentTimes, rate=$rate, fee=$fee, firstAmount=$firstAmount, lastAmount=$lastAmount, applyAmount=$applyAmount, appliedAt=$appliedAt)"
    }
}
