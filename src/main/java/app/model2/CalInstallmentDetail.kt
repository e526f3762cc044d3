/*
 * Adds the bill_installment_calculation object to a ResponseBase, and bases equality, hashing and
 * text on that one field alone, ignoring any ResponseBase state.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class CalInstallmentDetail protected constructor() : ResponseBase() {
    /**
     * Being lateinit, reading it before it is set throws, so equals, hashCode and toString all
     * fail on an instance left unfilled.
     */
    @SerializedName("bill_installment_calculation") lateinit var calInstallment: CalInstallmentBean

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalInstallmentDetail) return false

        if (calInstallment != other.calInstallment) return false

        return true
    }

    override fun hashCode() = calInstallment.hashCode()
    override fun toString() = "CalInstallmentDetail(calInstallment=$calInstallment)"
}
