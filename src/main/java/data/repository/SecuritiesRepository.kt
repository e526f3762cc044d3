package data.repository

import app.api.ApiService
import app.model2.SecuritiesHoldingDetail
import app.model2.SecuritiesHoldingStatisticDetail
import app.model2.SecuritiesTransactionDetail
import app.model2.SecuritiesTransactionStatisticDetail
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import io.reactivex.rxjava3.core.Single

/**
 * Every call unwraps the reply and fails the Single with an ApiException built from it.code and
 * it.message when it.isSuccess is false.
 */
class SecuritiesRepository(
    private val service: ApiService
) {

  fun getSecuritiesHoldings(userAccountId: Int): Single<SecuritiesHoldingDetail> {
    return service.getSecuritiesHoldingList(userAccountId).map {
      if (it.isSuccess) it.data
      else throw ApiException(Status(it.code, it.message))
    }
  }

  /**
   * accountId may be null and is forwarded as null.
   */
  fun getSecuritiesHoldingsByAccount(userAccountId: Int,
      accountId: Int?): Single<SecuritiesHoldingStatisticDetail> {
    return service.getSecuritiesHoldingStatistic(userAccountId, accountId).map {
      if (it.isSuccess) it.data
      else throw ApiException(Status(it.code, it.message))
    }
  }

  /**
   * beginDate and endDate are passed on unconverted. category and keyword may be null.
   */
  fun getSecuritiesTransactionsDetail(userAccountId: Int, category: Int?, beginDate: Long,
      endDate: Long, keyword: String?): Single<SecuritiesTransactionStatisticDetail> {
    return service.getSecuritiesTransactionStatistic(userAccountId, category, beginDate,
        endDate,
        keyword).map {
      if (it.isSuccess) it.data
      else throw ApiException(Status(it.code, it.message))
    }
  }

  fun getSecuritiesTransactions(userAccountId: Int, category: Int?, beginDate: Long,
      endDate: Long, keyword: String?): Single<SecuritiesTransactionDetail> {
    return service.getSecuritiesTransactions(userAccountId, category, beginDate, endDate,
        keyword).map {
      if (it.isSuccess) it.data
      else throw ApiException(Status(it.code, it.message))
    }
  }
}
