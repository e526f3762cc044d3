/*
 * DetailListItem row for a transaction; bank and category may be null, so check them before use.
 */
package app.vo

import app.model2.BankSchema
import app.model2.Category
import app.model2.SimpleTransactionSchema

data class BudgetTransactionVO(
    val bank: BankSchema?,
    val category: Category?,
    val transaction: SimpleTransactionSchema
):DetailListItem
