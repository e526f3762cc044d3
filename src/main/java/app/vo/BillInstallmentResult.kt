/*
 * Immutable bill list entry for an installment result: times, rate, fee, a required firstRange and
 * firstAmount, and an optional firstRate, lastRange, lastAmount and lastRate. Equality and hashing
 * cover all nine fields.
 */
package app.vo

import java.math.BigDecimal

/**
 * 行分期结果
 */
class BillInstallmentResult(
        val times: Int,
        val rate: BigDecimal,
        val firstRange: String,
        val firstAmount: BigDecimal,
        val firstRate: BigDecimal?,
        val lastRange: String?,
        val lastAmount: BigDecimal?,
        val lastRate: BigDecimal?,
        val fee: BigDecimal
        ) : BillItem{
    /**
     * Fields are compared one by one with ==, so two nulls count as equal and null against a value
     * as unequal; BigDecimal fields also compare scale, so rate 0.5 and 0.50 differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillInstallmentResult) return false

        if (times != other.times) return false
        if (rate != other.rate) return false
        if (firstRange != other.firstRange) return false
        if (firstAmount != other.firstAmount) return false
        if (firstRate != other.firstRate) return false
        if (lastRange != other.lastRange) return false
        if (lastAmount != other.lastAmount) return false
        if (lastRate != other.lastRate) return false
        if (fee != other.fee) return false

        return true
    }

    /**
     * Each null optional field folds in as 0, so results that leave the last* fields unset still
     * hash consistently with equals.
     */
    override fun hashCode(): Int {
        var result = times
        result = 31 * result + rate.hashCode()
        result = 31 * result + firstRange.hashCode()
        result = 31 * result + firstAmount.hashCode()
        result = 31 * result + (firstRate?.hashCode() ?: 0)
        result = 31 * result + (lastRange?.hashCode() ?: 0)
        result = 31 * result + (lastAmount?.hashCode() ?: 0)
        result = 31 * result + (lastRate?.hashCode() ?: 0)
        result = 31 * result + fee.hashCode()
        return result
    }

    override fun toString(): String {
        return "BillInstallmentResultVO(times=$times, rate=$rate, firstRange=$firstRange, firstAmount=$firstAmount, firstRate=$firstRate, lastRange=$lastRange, lastAmount=$lastAmount, lastRate=$lastRate, fee=$fee)"
    }
}
