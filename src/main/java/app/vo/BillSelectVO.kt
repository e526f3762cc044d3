/*
 * A bill row of string fields whose state is a var, so selection can change in place.
 */
package app.vo

import model.SelectMode

data class BillSelectVO(
    val id: String,
    val deadLine: String,
    val use: String,
    val amount: String,
    var state: SelectMode
)
