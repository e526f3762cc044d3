/*
 * CurrencyItem wrapping a CurrencyAvgRate; isFavorite can change, isNotify cannot, and both
 * default to false.
 */
package app.vo

import app.model2.CurrencyAvgRate

data class FavoriteCurrencyRateItemVO(
    var isFavorite: Boolean = false,
    val isNotify: Boolean = false,
    val detail: CurrencyAvgRate
) : CurrencyItem
