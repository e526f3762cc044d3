/*
 * Pairs an account with an integer index as a ListItem row.
 */
package app.vo

import app.model2.AccountSchema

data class AssetReviewVO(
    val account: AccountSchema,
    val idx: Int
):ListItem
