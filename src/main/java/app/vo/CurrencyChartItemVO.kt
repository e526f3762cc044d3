/*
 * Wraps one CurrencyRateHistory with the isForeignBottom flag as a CurrencyItem.
 */
package app.vo

import app.model2.CurrencyRateHistory

data class CurrencyChartItemVO(val detail: CurrencyRateHistory, val isForeignBottom: Boolean) : CurrencyItem
