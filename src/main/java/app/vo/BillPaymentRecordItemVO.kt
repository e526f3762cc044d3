/*
 * Holds a desc and name pair and, unlike the bill types, implements no interface.
 */
package app.vo

data class BillPaymentRecordItemVO(val desc: String, val name: String)
