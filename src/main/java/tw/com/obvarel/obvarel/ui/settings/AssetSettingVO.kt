/*
 * Holds one asset's settings in display form, with the disable time already formatted and the
 * status code mapped to a StatisticSetting.
 */
package tw.com.obvarel.obvarel.ui.settings

data class AssetSettingVO(
    val merchantCode: String,
    val assetTypeId: Int,
    val name: String,
    val accountNumber: String?,
    val note: String?,
    val disableTime: String?,
    val balance: Double,
    val currency: String,
    val statisticSetting: StatisticSetting,
)
