/*
 * Holds one installment application as parsed from JSON, with amounts and the rate kept as
 * BigDecimal and the count and timestamp as nullable Ints. Gson fills the fields reflectively by
 * their serialized names, while the private setters keep other code from changing them; equals,
 * hashCode and toString all read the same eight fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class ApplyInstallmentBean {

    /**
     * Private with no getter, so only equals, hashCode and toString read it; it stays 0 when the
     * key is missing.
     */
    @SerializedName("status")
    private var status: Int = 0

    @SerializedName("installment_times")
    var installmentTimes: Int? = null
        private set

    @SerializedName("rate")
    var rate: BigDecimal? = null
        private set

    @SerializedName("fee")
    var fee: BigDecimal? = null
        private set

    @SerializedName("first_amount")
    var firstAmount: BigDecimal? = null
        private set

    @SerializedName("last_amount")
    var lastAmount: BigDecimal? = null
        private set

    @SerializedName("apply_amount")
    var applyAmount: BigDecimal? = null
        private set

    @SerializedName("applied_at")
    var appliedAt: Int? = null
        private set

    /**
     * BigDecimal equality counts scale, so a rate parsed from 1.0 differs from one parsed from
     * 1.00.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplyInstallmentBean) return false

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
     * Folds the fields in the order equals checks them, with null as 0; a bean with status 0 and
     * every other field null hashes to 0.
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
        return "ApplyInstallmentBean(status=$status, installmentTimes=$installmentTimes, " +
                "rate=$rate, fee=$fee, firstAmount=$firstAmount, lastAmount=$lastAmount, " +
                "applyAmount=$applyAmount, appliedAt=$appliedAt)"
    }


}
