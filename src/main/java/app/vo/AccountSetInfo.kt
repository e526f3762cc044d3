/*
 * Immutable value pairing an account status schema with its update time, usable as an invoice list
 * item.
 */
package app.vo

import app.model2.AccountStatusSchema

data class AccountSetInfo(
        val accountStatusSchema: AccountStatusSchema,
        val updateAt: Long
) : InvoiceItem {
    override fun toString(): String {
        return "AccSetInfoVO(accountStatusSchema=$accountStatusSchema, updateAt=$updateAt)"
    }
}
