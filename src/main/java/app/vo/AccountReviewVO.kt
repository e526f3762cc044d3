/*
 * Pairs an AccountSchema with a divider flag as one ListItem entry.
 */
package app.vo

import app.model2.AccountSchema

data class AccountReviewVO(val isShowDivider: Boolean, val schema: AccountSchema) : ListItem
