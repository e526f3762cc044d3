/*
 * Comparator that sorts payment details by paidAt in descending order, latest first.
 */
package tw.com.obvarel.obvarel.ui.bill

import app.model2.PaymentDetail

class BillItemDescComparator : Comparator<PaymentDetail> {
    override fun compare(p0: PaymentDetail, p1: PaymentDetail) = compareValues(p1.paidAt, p0.paidAt)
}
