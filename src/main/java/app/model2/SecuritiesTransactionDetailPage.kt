/*
 * Specializes ApiResponse to a response carrying a nullable SecuritiesTransactionDetail payload.
 */
package app.model2

class SecuritiesTransactionDetailPage : ApiResponse<SecuritiesTransactionDetail?>()
