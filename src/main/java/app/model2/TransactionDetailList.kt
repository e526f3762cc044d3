package app.model2

/**
 * This named subclass fixes ApiResponse2's type argument to DashboardDetail, so reflection can
 * read it despite erasure.
 */
class TransactionDetailList : ApiResponse2<DashboardDetail>()
