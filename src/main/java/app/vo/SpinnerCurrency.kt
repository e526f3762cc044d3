/*
 * Holds a currency's id, code and name as plain strings.
 */
package app.vo

data class SpinnerCurrency(val id: String, val code: String, val name: String)
