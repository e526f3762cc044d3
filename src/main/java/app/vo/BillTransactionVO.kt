package app.vo

import app.model2.BankSchema
import app.model2.Category
import app.model2.SimpleTransactionSchema

/**
 * Bundles bank, category and transaction into one BillItem entry.
 */
data class BillTransactionVO(
    val bank: BankSchema,
    val category: Category,
    val transaction: SimpleTransactionSchema
) : BillItem
