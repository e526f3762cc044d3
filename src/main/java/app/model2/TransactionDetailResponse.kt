package app.model2

/**
 * The API response wrapping a transaction detail
 */
class TransactionDetailResponse : ApiResponse<TransactionDetail>()
