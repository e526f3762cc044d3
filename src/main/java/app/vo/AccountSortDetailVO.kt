/*
 * Pairs a display name with one AccountSchema as a ListItem entry.
 */
package app.vo

import app.model2.AccountSchema

data class AccountSortDetailVO(
    val name: String,
    val detail: AccountSchema
) : ListItem
