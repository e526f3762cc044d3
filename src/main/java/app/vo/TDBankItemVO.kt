/*
 * Describes one bank as a CommonItem, with fixed and floating BankRateInterest, a currency id, an
 * optional balance and a list of valid TdRate.
 */
package app.vo

import app.model2.TdRate
import java.math.BigDecimal

data class TDBankItemVO(
    val bankCode: String,
    val bankNameAka: String,
    val fixBankRateInterest: BankRateInterest,
    val floatBankRateInterest: BankRateInterest,
    val currency_id: String,
    val balance: BigDecimal?,
    val hasMiniAmount: Boolean,
    val validRates: List<TdRate>
) : CommonItem
