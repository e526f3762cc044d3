/*
 * Holds one asset's trend row: its group, type id, merchant code, names, TWD balance and optional
 * foreign-currency balance.
 */
package tw.com.obvarel.obvarel.ui.asset

import entity.ForeignAmount

data class AssetTrendVO(
        var group: String,
        var assetTypeId: Int,
        val merchantCode: String,
        var name: String,
        var description: String?,
        var twBalance: Double,
        var originBalance: ForeignAmount?
)
