/*
 * Immutable value holding an asset type's name, numeric id and balance label.
 */
package tw.com.obvarel.obvarel.ui.settings

data class ManualAssetType(val name: String, val id: Int, val balanceLabelName: String)
