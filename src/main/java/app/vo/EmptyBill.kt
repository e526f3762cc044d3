package app.vo

/**
 * Stateless singleton; every use is the same BillItem2 instance.
 */
object EmptyBill : BillItem2
