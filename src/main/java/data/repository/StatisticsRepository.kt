package data.repository

import app.api.ApiService
import app.model2.AddCashRequest
import app.model2.ApiResult
import app.model2.CategoriesResponse
import app.model2.SplitTransactionRequest
import app.model2.TransactionCheckStatusRequest
import app.model2.TransactionDetailPage
import app.model2.TransactionEdgeTime
import app.model2.TransactionSplitList
import app.model2.UserDefinedTransaction
import io.reactivex.rxjava3.core.Single

/**
 * All calls return the service Single unchanged. A failure reported in the reply body is not
 * turned into an error here.
 */
class StatisticsRepository(
    private val service: ApiService
) {

  fun getTimeSummary(timeType: String): Single<TransactionEdgeTime> {
    return service.getTransactionEdgeTime(type = timeType)
  }

  fun getStatisticsMonthly(monthCount: Int): Single<TransactionSplitList> {
    return service.getTransactionSplit(month = monthCount)
  }

  /**
   * userAccountId is sent as the recordId to deleteTransaction.
   */
  fun getStatisticsByYear(userAccountId: Int): Single<ApiResult> {
    return service.deleteTransaction(recordId = userAccountId)
  }

  /**
   * categoryId and budgetId default to null, so callers may omit both filters.
   */
  fun getStatistics(startTime: Int, endTime: Int, timeType: String, accountId: Int?,
      keyword: String?, categoryId: List<Int>? = null, budgetId: List<Int>? = null): Single<CategoriesResponse> {
    return service.getTransactionPage(startTime, endTime, timeType, accountId, keyword, categoryId,
        budgetId)
  }

  fun getStatisticsDetail(chartId: Int): Single<TransactionDetailPage> {
    return service.getTransactionDetailPage(noticeId = chartId)
  }

  fun updateStatistics(chartId: Int, request: SplitTransactionRequest): Single<ApiResult> {
    return service.updateTransactionSplit(noticeId = chartId, request = request)
  }

  /**
   * invoiceNumber is sent as the recordId.
   */
  fun postStatistics(request: UserDefinedTransaction, invoiceNumber: Int): Single<ApiResult> {
    return service.updateTransaction(request = request, recordId = invoiceNumber)
  }

  fun postStatisticsQuery(request: AddCashRequest): Single<ApiResult> {
    return service.createCashTransaction(request = request)
  }

  fun submitStatistics(request: TransactionCheckStatusRequest): Single<ApiResult> {
    return service.updateTransactionCheckStatus(request = request)
  }
}
