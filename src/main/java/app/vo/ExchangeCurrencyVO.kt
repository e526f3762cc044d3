package app.vo

/**
 *
 * 汇率相关的货币
 *
 */
data class ExchangeCurrencyVO(
    var id: String,
    var code: String,
    var name: String
)
