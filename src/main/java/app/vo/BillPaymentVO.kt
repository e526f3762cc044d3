package app.vo

import java.math.BigDecimal

/**
 * Shares BillItem with BillPaymentInsuranceVO, so both fit in one list.
 */
data class BillPaymentVO(val id: String, val paidAt: Int, val desc: String, val amount: BigDecimal, val paidBy: Int) :
    BillItem
