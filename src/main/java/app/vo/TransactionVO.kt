/*
 * Immutable transaction row with optional bank and category plus month grouping text and a total.
 */
package app.vo

import app.model2.BankSchema
import app.model2.Category
import app.model2.SimpleTransactionSchema

/**
 * Defaulted fields come first, so callers skipping them must pass bank and transaction by name.
 */
data class TransactionVO(
    val monthGroupText: String = "", val total: Double = 0.0,
    val bank: BankSchema?,
    val category: Category? = null,
    val transaction: SimpleTransactionSchema
) : CategoryRateItem
