/*
 * Currency list entry pairing a CurrencyAvgRate with an amount that can be reassigned.
 */
package app.vo

import app.model2.CurrencyAvgRate
import java.math.BigDecimal

data class CalculateCurrencyItemVO(
    var value: BigDecimal,
    val detail: CurrencyAvgRate
) : CurrencyItem
