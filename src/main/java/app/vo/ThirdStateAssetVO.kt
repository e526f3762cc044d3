/*
 * Pairs an Asset with its BankSchema and title, with an isChecked flag that can change in place.
 */
package app.vo

import app.model2.Asset
import app.model2.BankSchema

data class ThirdStateAssetVO(
    val title: String, val bean: Asset, val bank: BankSchema, var isChecked: Boolean
) : AssetSettingsItem
