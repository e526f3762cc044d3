/*
 * Immutable entry in a securities transaction list. It holds a group name, a timestamp, prices and
 * values in both tw-prefixed and plain forms, and trade type fields.
 */
package tw.com.obvarel.obvarel.ui.securities

import java.math.BigDecimal

data class TransactionItem(
    val groupName: String,
    val date: Long,
    val name: String,
    val code: String,
    val assetTypeId: Int,
    val twStrikePrice: BigDecimal,
    val strikePrice: BigDecimal,
    val twStrikeValue: BigDecimal,
    val strikeValue: BigDecimal,
    val securitiesTradeType: Int,
    val transactionTradeType: String,
    val type: String,
    val isBuy: Int,
    val volume: BigDecimal,
    val realizedValue: BigDecimal?,
    val roi: Float?,
    val currency: String
) {
    /**
     * Lists every property in declaration order. realizedValue and roi print as null when absent,
     * and groupName appears under the dateGroup label.
     */
    override fun toString(): String =
        "TransactionItemVO(dateGroup=$groupName, date=$date, name=$name, code=$code" +
            ", assetTypeId=$assetTypeId, twStrikePrice=$twStrikePrice, strikePrice=$strikePrice" +
            ", twStrikeValue=$twStrikeValue, strikeValue=$strikeValue, securitiesTradeType=" +
            "$securitiesTradeType, transactionTradeType=$transactionTradeType, type=$type, isBuy=" +
            "$isBuy, volume=$volume, realizedValue=$realizedValue, roi=$roi, currency=" +
            "$currency)"
}
