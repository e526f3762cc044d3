package app.model2

/**
 * This named subclass fixes ApiResponse's type argument, so reflection can still read it despite
 * erasure.
 */
class TransactionCreditDetailList : ApiResponse<TransactionCreditListDetail>()
