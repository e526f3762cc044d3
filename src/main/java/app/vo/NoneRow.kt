/*
 * A stateless CurrencyItem singleton, so every reference shares one instance.
 */
package app.vo

object NoneRow : CurrencyItem
