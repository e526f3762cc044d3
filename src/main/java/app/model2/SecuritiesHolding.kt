/*
 * Describes one securities position as Gson reads it: cost, prices, net and unrealized values in
 * the holding's own currency, each paired with a twd-prefixed counterpart, plus volume, name,
 * symbol, ids, trade type and roi.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * As a data class, equality compares every field, and BigDecimal equality counts scale, so two
 * holdings whose cost is 1.0 and 1.00 are not equal.
 */
data class SecuritiesHolding(
        @SerializedName("cost")                   var cost: BigDecimal,
        @SerializedName("costFee")                var costFee: BigDecimal?,
        @SerializedName("currency")               var currency: String,
        @SerializedName("currentPrice")           var currentPrice: BigDecimal,
        @SerializedName("meanStrikePrice")        var meanStrikePrice: BigDecimal,
        @SerializedName("name")                   var name: String,
        @SerializedName("netValue")               var netValue: BigDecimal,
        @SerializedName("roi")                    var roi: Float,
        @SerializedName("symbol")                 var symbol: String,
        @SerializedName("symbolID")               var symbolID: Int,
        @SerializedName("tradeType")              var tradeType: Int,
        @SerializedName("twdCost")                var twdCost: BigDecimal,
        @SerializedName("twdCurrentPrice")        var twdCurrentPrice: BigDecimal,
        @SerializedName("twdMeanStrikePrice")     var twdMeanStrikePrice: BigDecimal,
        @SerializedName("twdNetValue")            var twdNetValue: BigDecimal,
        @SerializedName("twdUnrealizedValue")     var twdUnrealizedValue: BigDecimal,
        @SerializedName("unrealizedValue")        var unrealizedValue: BigDecimal,
        @SerializedName("volume")                 var volume: BigDecimal
)
