package app.vo

import app.model2.InvestmentAssetDetailSchema

/**
 * One held asset row of the investment holdings list.
 */
data class HoldItem(val account: InvestmentAssetDetailSchema) : HoldListItem
