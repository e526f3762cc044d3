/*
 * AssetSettingsItem wrapping a Category with a checked flag that can change.
 */
package app.vo

import app.model2.Category

data class ThirdStateCategoryVO(
    val bean: Category,
    var isChecked: Boolean
):AssetSettingsItem
