/*
 * Forwards transaction calls to the service with named arguments and returns each response
 * unchecked, so callers must inspect the wrapper for success. Only getStatistics changes its
 * inputs before forwarding them.
 */
package data.repository

import app.api.ApiService
import app.model2.AddCashRequest
import app.model2.ApiResult
import app.model2.AssetListResponse
import app.model2.SplitTransactionRequest
import app.model2.TransactionCheckStatusRequest
import app.model2.TransactionDetailResponse
import app.model2.TransactionEdgeTimeDetailPage
import app.model2.SplitTransactionResponse
import app.model2.UserDefinedTransaction
import io.reactivex.rxjava3.core.Single

class TransactionRepository(
    private val service: ApiService
) {

  fun getTimeSummary(timeType: String): Single<TransactionEdgeTimeDetailPage> {
    return service.getTransactionEdgeTime(timeType = timeType)
  }

  fun getSplitTransaction(transactionId: Int): Single<SplitTransactionResponse> {
    return service.getTransactionSplit(transactionId = transactionId)
  }

  fun deleteTransaction(transactionId: Int): Single<ApiResult> {
    return service.deleteTransaction(transactionId = transactionId)
  }

  /**
   * accountId and keyword may be null and pass through as null, while a null categoryId or
   * budgetId becomes an empty list; for example, getStatistics(s, e, t, null, null) sends two
   * empty lists as the filters.
   */
  fun getStatistics(startTime: Int, endTime: Int, timeType: String, accountId: Int?,
      keyword: String?, categoryId: List<Int>? = null, budgetId: List<Int>? = null): Single<AssetListResponse> {
    return service.getTransactionPage(startTime, endTime, timeType, accountId, keyword, categoryId.orEmpty(),
        budgetId.orEmpty())
  }

  fun getTransactionDetail(transactionId: Int): Single<TransactionDetailResponse> {
    return service.getTransactionDetailPage(transactionId = transactionId)
  }

  fun updateSplitTransaction(originTransactionId: Int, request: SplitTransactionRequest): Single<ApiResult> {
    return service.updateTransactionSplit(originTransactionId = originTransactionId, request = request)
  }

  /**
   * Arguments are passed by name, so the request-then-id order here need not match the service's
   * parameter order.
   */
  fun updateTransaction(request: UserDefinedTransaction, transactionId: Int): Single<ApiResult> {
    return service.updateTransaction(request = request, transactionId = transactionId)
  }

  fun addTransaction(request: AddCashRequest): Single<ApiResult> {
    return service.createCashTransaction(request = request)
  }

  /**
   * Despite the name, forwards a single TransactionCheckStatusRequest to
   * updateTransactionCheckStatus.
   */
  fun updateBatch(request: TransactionCheckStatusRequest): Single<ApiResult> {
    return service.updateTransactionCheckStatus(request = request)
  }
}
