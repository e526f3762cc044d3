package app.vo

import app.model2.InvestmentAssetDetail2

/**
 * One held asset row of the investment holdings list.
 */
data class HoldItem(val account: InvestmentAssetDetail2) : HoldListItem
