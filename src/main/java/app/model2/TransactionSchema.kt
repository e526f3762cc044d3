/*
 * Models one trade record read by Gson, whose camelCase JSON keys match the property names except
 * isbuy, which maps to isBuy. Money values use BigDecimal, and twd-prefixed strike fields sit
 * beside strikePrice and strikeValue.
 */
package app.model2

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * isBuy, tradeType and type are plain Int codes and txTime is a Long. Nullable fields such as
 * costFee or roi may be missing from the JSON.
 */
data class TransactionSchema(
    @SerializedName("amountMarginLoan") val amountMarginLoan: BigDecimal?,
    @SerializedName("amountShortSale") val amountShortSale: BigDecimal?,
    @SerializedName("cost") val cost: BigDecimal,
    @SerializedName("costFee") val costFee: BigDecimal?,
    @SerializedName("costTax") val costTax: BigDecimal?,
    @SerializedName("currency") val currency: String,
    @SerializedName("isbuy") val isBuy: Int,
    @SerializedName("name") val name: String,
    @SerializedName("realizedValue") val realizedValue: BigDecimal?,
    @SerializedName("roi") val roi: Float?,
    @SerializedName("strikePrice") val strikePrice: BigDecimal,
    @SerializedName("strikeValue") val strikeValue: BigDecimal,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("symbolID") val symbolID: Int,
    @SerializedName("tradeType") val tradeType: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("twdStrikePrice") val twdStrikePrice: BigDecimal,
    @SerializedName("twdStrikeValue") val twdStrikeValue: BigDecimal,
    @SerializedName("txTime") val txTime: Long,
    @SerializedName("volume") val volume: BigDecimal
)
