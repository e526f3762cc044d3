/*
 * Fixes ApiResponse's type argument to TransactionItem in a concrete, named class.
 */
package app.model2

class TransactionPageResult : ApiResponse<TransactionItem>()
