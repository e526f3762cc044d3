/*
 * Singleton BillItem carrying no data; every use refers to the same instance.
 */
package app.vo

object EmptyBillItem : BillItem
