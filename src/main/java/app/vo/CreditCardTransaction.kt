/*
 * Data record linking one simple transaction to its bank and category, with a BigDecimal total and
 * a group label, usable as a category rate list item.
 */
package app.vo

import app.model2.BankSchema
import app.model2.Category
import app.model2.SimpleTransactionSchema
import java.math.BigDecimal

data class CreditCardTransaction(
        val group: String,
        val total: BigDecimal,
        val bank: BankSchema,
        val category: Category,
        val transaction: SimpleTransactionSchema
) : CategoryRateItem {
    override fun toString(): String {
        return "CreditCardTransactionVO(group=$group, total=$total, bank=$bank, category=$category, transaction=$transaction)"
    }
}
