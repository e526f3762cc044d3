package app.model2

/**
 * This named subclass fixes ApiResponse's type argument to DashboardDetail, so reflection can
 * read it despite erasure.
 */
class TransactionDetailList : ApiResponse<DashboardDetail>()
