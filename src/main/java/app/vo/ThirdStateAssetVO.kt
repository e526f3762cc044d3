package app.vo

import app.model2.AssetV2
import app.model2.BankSchema

/**
 * isChecked is var, so changing it also changes equals and hashCode.
 */
data class ThirdStateAssetVO(
    val title: String, val bean: AssetV2, val bank: BankSchema, var isChecked: Boolean
) : AssetSettingsItem
