/*
 * AssetSettingsItem group with a title, a fixed subCount and a checkedCount that can change.
 */
package app.vo

data class ThirdStateGroupVO(
    val title: String,
    val subCount: Int,

    var checkedCount: Int
) : AssetSettingsItem
