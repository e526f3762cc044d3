/*
 * Bill list entry wrapping a list of PaymentDetail; two charts are equal when the lists have the
 * same size and pairwise-equal elements in the same order, and the hash is the list's hash.
 */
package app.vo

import app.model2.PaymentDetail

class PaymentChart(val paymentDetailList:List<PaymentDetail>): BillItem{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentChart) return false

        if (paymentDetailList != other.paymentDetailList) return false

        return true
    }

    override fun hashCode(): Int {
        return paymentDetailList.hashCode()
    }

    override fun toString(): String {
        return "PaymentChartVO(paymentDetailList=$paymentDetailList)"
    }
}
