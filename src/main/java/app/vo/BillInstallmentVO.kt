/*
 * Installment entry as a BillItem: an integer status code with info and action text.
 */
package app.vo

data class BillInstallmentVO(val status: Int, val info: String, val action: String) :
    BillItem
