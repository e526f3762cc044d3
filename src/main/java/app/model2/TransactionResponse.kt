package app.model2

/**
 * 資產交易明細
 */
class TransactionResponse : ApiResponse<SecuritiesHoldingStatisticDetail>()
