/*
 * HoldListItem header with an optional currency, an optional rate string and a required type id.
 */
package app.vo

data class InvestmentHeadVO(
    val currency: String?,
    val rate: String?,
    val typeId: Int
):HoldListItem
