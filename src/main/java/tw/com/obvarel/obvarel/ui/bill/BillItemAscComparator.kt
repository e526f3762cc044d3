/*
 * Comparator that sorts payment details in ascending order of paidAt, earliest first.
 */
package tw.com.obvarel.obvarel.ui.bill

import app.model2.PaymentDetail

class BillItemAscComparator : Comparator<PaymentDetail> {
    override fun compare(p0: PaymentDetail, p1: PaymentDetail) = compareValues(p0.paidAt, p1.paidAt)
}
