/*
 * Stateless BillSelection singleton; any two references are the same instance.
 */
package app.vo

object EmptyBillSelection: BillSelection
