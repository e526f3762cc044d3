/*
 * Bundles CurrencyAvgRate entries with an optional CardViewCurrency as one CurrencyItem.
 */
package app.vo

import app.model2.CurrencyAvgRate

data class CurrencyInfoVO(val currencyList: List<CurrencyAvgRate>, val card: CardViewCurrency?) : CurrencyItem
