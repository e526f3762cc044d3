/*
 * Wraps one ModifiedSplitTransaction so that it can appear as a SplitItem.
 */
package app.vo

import app.model2.ModifiedSplitTransaction

data class SplitTransactionVO(val splitTransaction: ModifiedSplitTransaction) : SplitItem
