/*
 * Carries a net balance with its asset and liability totals, the BalanceSheetField rows behind
 * each side and a last-updated Long, as a HomeSummary.
 */
package tw.com.obvarel.obvarel.ui.main.home

import java.math.BigDecimal
import model.BalanceSheetField

data class HomeNetAssetBalanceSheet(
        val balance: BigDecimal,
        val assetBalance: BigDecimal,
        val liabilitiesBalance: BigDecimal,
        val assetFields: List<BalanceSheetField>,
        val liabilitiesField: List<BalanceSheetField>,
        val lastUpdatedTime: Long
) : HomeSummary
