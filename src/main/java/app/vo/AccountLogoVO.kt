/*
 * Pairs an AccountSchema with a spacing flag as one ListItem entry.
 */
package app.vo

import app.model2.AccountSchema

data class AccountLogoVO(val isShowSpace: Boolean, val account: AccountSchema) : ListItem
