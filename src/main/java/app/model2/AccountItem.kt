/*
 * Holds the balance-sheet numbers: the top balance, plus two nested sections that each carry their
 * own fields list and subtotal, read from the JSON keys named in each SerializedName.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import model.BalanceSheetField

/**
 * Detail of GET dashboard/balance-sheet (AccountItemList): net worth with its asset and
 * liability sections.
 */
data class AccountItem(
    @SerializedName("balance") val balance: BigDecimal,
    @SerializedName("asset_section") val assetSection: AssetSection,
    @SerializedName("liabilities_section") val liabilitiesSection: LiabilitiesSection
) : ResponseBase() {
    /**
     * The asset side, read from asset_section. Its fields and balance keys match the liabilities
     * side, so only the enclosing key tells the two apart.
     */
    data class AssetSection(
        @SerializedName("fields") val assetFields: List<BalanceSheetField>,
        @SerializedName("balance") val assetBalance: BigDecimal
    )

    /**
     * The liabilities side, read from liabilities_section, shaped like AssetSection.
     */
    data class LiabilitiesSection(
        @SerializedName("fields") val liabilitiesField: List<BalanceSheetField>,
        @SerializedName("balance") val liabilitiesBalance: BigDecimal
    )
}
