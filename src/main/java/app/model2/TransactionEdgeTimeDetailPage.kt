/*
 * Gives ApiResponse a concrete subclass whose type argument is fixed to TransactionEdgeTimeDetail.
 */
package app.model2

class TransactionEdgeTimeDetailPage : ApiResponse<TransactionEdgeTimeDetail>()
