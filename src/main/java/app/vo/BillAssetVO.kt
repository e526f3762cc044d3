/*
 * Immutable bill entry holding one asset's bank, account and balance data, usable wherever a
 * BillItem is expected.
 */
package app.vo

import java.math.BigDecimal

data class BillAssetVO(
    val bankCode: String,
    val groupName: String,
    val akaName: String,
    val assetId: Int,
    val assetName: String,
    val bankAccount: String,
    val balance: BigDecimal,
    val utime: Int
) : BillItem
