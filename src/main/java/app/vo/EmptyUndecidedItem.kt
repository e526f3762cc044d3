/*
 * Stateless PaymentMarker singleton; comparison falls back to identity of its one instance.
 */
package app.vo

object EmptyUndecidedItem: PaymentMarker
