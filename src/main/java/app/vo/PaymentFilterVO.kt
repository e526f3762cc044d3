/*
 * Filter entry as a BillItem mapping integer keys to string lists; selectMain is mutable.
 */
package app.vo

data class PaymentFilterVO(val mapTypes: Map<Int, List<String>>, var selectMain: Int) : BillItem
