/*
 * Asset state for one type group: its sums, expand flag, title, type id and the group's entries.
 */
package tw.com.obvarel.obvarel.ui.asset

import app.asset.PositionCategorySummary.Entry as AssetEntry

data class AssetsTypeGroupVO(var group: String, var groupSum: Double, var isExpand: Boolean, var title: String, var sum: Double, var typeId: Int, var assetList: List<AssetEntry>) : AssetState
