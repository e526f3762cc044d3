package app.vo

/**
 * Stateless singleton; every use is the same BillItem instance.
 */
object EmptyBill : BillItem
