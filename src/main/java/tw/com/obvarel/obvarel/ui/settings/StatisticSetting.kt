/*
 * Immutable pair of booleans carried together as one statistic setting.
 */
package tw.com.obvarel.obvarel.ui.settings

data class StatisticSetting(
    val isExcludeNetAssets: Boolean,
    val isExcludeBalanceSheet: Boolean
)
