package app.vo

import java.math.BigDecimal

/**
 * Implements BillItem, so it can share one list with BillPaymentVO.
 */
data class BillPaymentInsuranceVO(val type: Int, val name: String, val amount: BigDecimal) : BillItem
