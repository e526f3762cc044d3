/*
 * Wraps an account as a ListItem row that carries no other data.
 */
package app.vo

import app.model2.AccountSchema

data class AssetEmptyVO(
    val account: AccountSchema
):ListItem
