/*
 * Wraps one SupportedCurrencyDetail as a CommonItem entry.
 */
package app.vo

import app.model2.SupportedCurrencyDetail

data class TDSettingItemVO(
    val detail: SupportedCurrencyDetail
) : CommonItem
