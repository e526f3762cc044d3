/*
 * Bill entry pairing an AccountInfo with a type code and a mutable state flag.
 */
package app.vo

import app.model2.AccountInfo

data class BillBindAccountVO(
    val accountInfo: AccountInfo,
    val type: Int,
    var state: Boolean
) : BillItem
