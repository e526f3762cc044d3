package app.vo

/**
 *
 * 汇率 上限 与 下限
 *
 * @param lte 小于等于
 * @param gte 大于等于
 *
 */
data class ExchangeRateReminderVO(var lte: String = "", var gte: String = "") : CurrencyItem
