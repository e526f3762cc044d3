/*
 * Response payload holding a bank list and an installment list, read from the JSON keys bank_list
 * and installment_list. Both lists are lateinit, so equals, hashCode and toString throw if the
 * JSON left either one unset.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class InstallmentPageDetail protected constructor() : ResponseBase() {

    /**
     * 銀行列表
     */
    @SerializedName("bank_list")
    lateinit var banks: List<BankSchema>
        private set

    /**
     * 分期清單
     */
    @SerializedName("installment_list")
    lateinit var installments: List<InstallmentSchema>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallmentPageDetail) return false

        if (this.banks != other.banks) return false
        if (this.installments != other.installments) return false

        return true
    }

    /**
     * Two payloads match only when both lists hold equal elements in the same order.
     */
    override fun hashCode() =
        banks.hashCode() * 31 + installments.hashCode()

    override fun toString(): String {
        return "InstallmentPageDetail(banks=$banks, installments=$installments)"
    }
}
